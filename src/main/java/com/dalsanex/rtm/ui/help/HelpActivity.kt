/*
 * Shows a full-screen list of CaltaNix help categories and hands each click to the injected
 * presenter, which sends the categories back through showTrickCategories. onCreate styles the
 * window and inflates the list layout. It then sets up the recycler and only after that lets the
 * presenter restore its state, so the categories reach a ready adapter. The toolbar's up arrow
 * acts as back.
 */
package com.dalsanex.rtm.ui.help

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.trick2.CaltaNixAdapter
import app.caltanix.HelpPresenter
import app.caltanix.HelpView
import app.ui.binding.ListScreenBinding
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import javax.inject.Inject
import statusbar.EdgeToEdge
import traffic.ui.ConfirmDialogBase

class HelpActivity : ConfirmDialogBase(), HelpView {
    @Inject lateinit var presenter: HelpPresenter
    private lateinit var binding: ListScreenBinding

    /**
     * Makes the status bar transparent with dark icons (the light flag) and lets the layout draw
     * under it. It then hands the window to EdgeToEdge and takes the status bar color from
     * ColorRes.statusBar.
     */
    private fun setupWindow() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            EdgeToEdge.enable(this@HelpActivity)
            EdgeToEdge.setStatusBarColor(this@HelpActivity, ContextCompat.getColor(this@HelpActivity, ColorRes.statusBar))
        }
    }

    private fun setupRecycler() {
        binding.resultList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            // Each click passes the tapped item straight to the presenter; the activity keeps no
            // selection of its own.
            adapter = CaltaNixAdapter { presenter.onCaltaNixClicked(it) }
        }
    }

    /**
     * If the adapter is not a CaltaNixAdapter, for instance before setupRecycler has run, the
     * list is dropped without notice.
     */
    override fun showTrickCategories(trickCategories: List<CaltaNix>) {
        (binding.resultList.adapter as? CaltaNixAdapter)?.let { adapter ->
            adapter.submitCategories(trickCategories)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Must come before onRestoreState, since categories shown any earlier would find no
        // CaltaNixAdapter and be dropped.
        setupRecycler()
        presenter.onRestoreState(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handled as back and consumed; other items go to the base class.
        val handled = if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

        return handled
    }
}
