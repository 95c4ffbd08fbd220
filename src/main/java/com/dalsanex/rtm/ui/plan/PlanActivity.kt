/*
 * Shows plan sections in a vertical list with sticky headers and forwards plan taps to the
 * presenter. onCreate builds the adapter before passing the intent extras to the presenter, which
 * then pushes sections back through showSections. Reversing that order would leave showSections
 * with no PlanListAdapter to fill, and the sections would be dropped without error.
 */
package com.dalsanex.rtm.ui.plan

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import traffic.ui.ConfirmDialogBase
import traffic.ui.StickyHeaderDecoration
import com.dalsanex.rtm.domain_android.model.plan.SectionPlanVo
import app.ui.binding.ActivityPlanBinding
import javax.inject.Inject
import app.plan.PlanPresenter
import app.plan.PlanView
import itinerary.plans.PlanListAdapter
import app.res.ColorRes
import statusbar.EdgeToEdge

class PlanActivity : ConfirmDialogBase(), PlanView {

    private lateinit var binding: ActivityPlanBinding

    @Inject
    lateinit var presenter: PlanPresenter

    private fun configureStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        EdgeToEdge.enable(this)
        // The window setup matches the other screens, except that the status bar takes the primary
        // color.
        EdgeToEdge.applyStatusBarColor(this, ContextCompat.getColor(this, ColorRes.primary))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureStatusBar()
        super.onCreate(savedInstanceState)
        binding = ActivityPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupRecyclerView()
        presenter.onRestoreState(intent.extras)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter = PlanListAdapter(
                onPlanClick = { selectedPlan ->
                    presenter.onPlanClicked(selectedPlan)
                }
            )

            // Inside run, this is the RecyclerView itself, so the decoration is tied to this list.
            addItemDecoration(StickyHeaderDecoration(this))
        }
    }

    /**
     * The safe cast makes a missing or different adapter a silent no-op.
     */
    override fun showSections(sections: List<SectionPlanVo>) {
        (binding.recyclerView.adapter as? PlanListAdapter)?.setSections(sections)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up goes through the base class's back handling rather than finish, so it behaves
            // like the system back action.
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
