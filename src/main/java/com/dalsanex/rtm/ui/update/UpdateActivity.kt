/*
 * Shows the app's update screen as the passive view of an UpdatePresenter. The presenter drives it
 * through the UpdateView callbacks, which fill the title, build name and description, hide the
 * right panel, or list tricks. User actions go back the other way: tricks and the left panel
 * forward clicks to the presenter, and validate wraps a presenter callback in the base class's
 * confirm dialog. onCreate builds the binding and the recycler adapter before asking the presenter
 * to restore state, because every callback writes into the binding.
 */
package com.dalsanex.rtm.ui.update

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.StringRes
import app.ui.binding.ScreenContentBinding
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import com.dalsanex.rtm.domain_android.model.update_file.AppAvailableUpdateVo
import statusbar.EdgeToEdge
import traffic.ui.ConfirmDialogBase
import traffic.ui.ViewUtils
import ui.tricks.TrickAdapter
import update.help.UpdatePresenter
import update.help.UpdateView

class UpdateActivity : ConfirmDialogBase(), UpdateView {

    private lateinit var binding: ScreenContentBinding

    /**
     * Never assigned in this class, so it must be set before onCreate reaches onRestoreState;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: UpdatePresenter

    // Transparent status bar with content drawn behind it and dark status bar icons
    private fun setupStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Assigning systemUiVisibility replaces the whole flag set, so the light-icon and
        // layout-fullscreen flags are given together in this one value.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        EdgeToEdge.enable(this)
        EdgeToEdge.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBar))
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            // The lambda reads presenter only when a trick is tapped, not when the adapter is
            // built.
            adapter = TrickAdapter { presenter.onTrickClicked(it) }
        }
    }

    private fun onUpdateClicked(view: View) {
        presenter.onUpdateButtonClicked()
    }

    override fun showNoUpdate() {
        ViewUtils.hide(binding.rightPanel)
        binding.titleText.text =  getString(StringRes.versionUpToDate, "5.8.2")
    }

    override fun showUpdate(availableUpdate: AppAvailableUpdateVo) {
        binding.titleText.text = getString(StringRes.currentVersion, "5.8.2")
        binding.labelText.text = availableUpdate.buildName
        binding.footerText.text = availableUpdate.description
        // This is the only place the left panel gets a click listener, so it does nothing in the
        // no-update and empty states.
        binding.leftPanel.setOnClickListener { onUpdateClicked(it) }
    }

    override fun validate(onValidation: () -> Unit) {
        showConfirmDialog(onValidation)
    }

    override fun showTricks(tricks: List<TrickVo>) {
        // An empty list hides the subtitle, and the adapter is still handed that empty list.
        binding.subtitleText.isVisible = tricks.isNotEmpty()

        val adapter = binding.recyclerView.adapter
        // If the adapter is not a TrickAdapter, for example before setupRecyclerView has run, the
        // list is dropped without error.
        if (adapter is TrickAdapter) {
            adapter.setTricks(tricks)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)
        binding = ScreenContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        setupRecyclerView()

        presenter.onRestoreState(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showEmptyState() {
        ViewUtils.hide(binding.rightPanel)
        binding.titleText.text = getString(StringRes.currentVersion, "5.8.2")
    }
}
