/*
 * Displays one plan file in a PDF view. The presenter receives the intent extras at the end of
 * onCreate and answers through showPlanName, showExportedFile or showLoadError. Both file outcomes
 * hide the loader, so it stays visible until one of them is called.
 */
package com.dalsanex.rtm.ui.plan.viewer

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import traffic.ui.ConfirmDialogBase
import traffic.ui.hide
import app.ui.binding.ActivityPlanViewerBinding
import app.plan2.PlanFileView
import app.plan2.PlanViewerView
import app.res.ColorRes
import app.res.ResourceIdsDelta
import statusbar.EdgeToEdge
import java.io.File
import javax.inject.Inject

class PlanViewerActivity : ConfirmDialogBase(), PlanFileView {

    @Inject
    lateinit var presenter: PlanViewerView

    private lateinit var binding: ActivityPlanViewerBinding

    private fun configureStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        EdgeToEdge.enable(this)
        EdgeToEdge.applyStatusBarColor(this, ContextCompat.getColor(this, ColorRes.primary))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureStatusBar()
        super.onCreate(savedInstanceState)
        binding = ActivityPlanViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // This comes last because the presenter's callbacks use binding and the toolbar, which
        // must be set up first.
        presenter.onRestoreState(intent.extras)
    }

    override fun showPlanName(planName: String) {
        // Sets the activity title, which the support toolbar shows.
        title = planName
    }

    override fun showExportedFile(plan: File) {
        // If fromFile returns null, nothing is loaded, but the loader is still hidden.
        binding.pdfView.fromFile(plan)?.load()
        binding.loader.hide()
    }

    override fun showLoadError() {
        // planLoadError is passed as a string resource id through Toast's resource overload.
        Toast.makeText(this, ResourceIdsDelta.planLoadError, Toast.LENGTH_SHORT).show()
        binding.loader.hide()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up uses the same base class back handling as the plan list.
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
