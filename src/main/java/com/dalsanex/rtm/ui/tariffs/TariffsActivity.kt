/*
 * A screen that lists tariffs in a recycler view, with navigation between price groups driven by a
 * presenter. Choosing a group enables a back callback that sends back presses reaching the
 * dispatcher to presenter.onBackPressed. Choosing a product is passed straight to the presenter.
 * The presenter fills the list through showTariffs and reports problems through showErrorMessage.
 * The transparent, edge-to-edge status bar and the back callback are both set up before
 * super.onCreate, and onCreate calls the presenter, so presenter must be assigned before the
 * activity is created.
 */
package com.dalsanex.rtm.ui.tariffs

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.ToolbarRecyclerBinding

import com.dalsanex.rtm.domain.model.priceList.PriceVo
import ui.pricelist.PriceListAdapter as TariffsAdapter

import pricelist.PriceListPresenter
import pricelist.PriceListView

import statusbar.EdgeToEdge

import traffic.ui.ConfirmDialogBase
import traffic.ui.DividerDecoration

import app.res.ColorRes
import app.res.StringRes

/**
 * Implementation of tariff price view.
 */
class TariffsActivity : ConfirmDialogBase(), PriceListView {

    /**
     * This class never assigns it; onCreate calls it, so it must be set before then or access
     * throws.
     */
    lateinit var presenter: PriceListPresenter
    private lateinit var binding: ToolbarRecyclerBinding
    /**
     * It starts disabled, so back presses get the activity's default handling until a price group
     * is chosen.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    override fun showErrorMessage(info: String) {
        AlertDialog.Builder(this)
                .setTitle(StringRes.tariffsInfoTitle)
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun showTariffs(tariffs: List<PriceVo>) {
        (binding.recyclerView.adapter as TariffsAdapter).setTariffs(tariffs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both run before super.onCreate; the callback is created disabled, so it does nothing
        // until a group is selected.
        setupStatusBar()
        setupBackPressedCallback()

        super.onCreate(savedInstanceState)

        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerDecoration(binding.recyclerView.context))
        binding.recyclerView.adapter = TariffsAdapter(
                {priceGroup ->
                    backPressedCallback.isEnabled = true
                    presenter.onPriceGroupSelected(priceGroup)
                },
                { priceProduct ->
                    presenter.onProductSelected(priceProduct)
                })

        // The presenter gets the saved bundle, which is null on a fresh start, after the adapter
        // exists so it can fill the list.
        presenter.onRestoreState(savedInstanceState)
    }

    override fun onBackPressed() {
        // Back does nothing while the presenter says it cannot go back. Otherwise the callback is
        // disabled first, so the press passed to super is not routed back to the presenter.
        if (presenter.canGoBack()) {
            backPressedCallback.isEnabled = false
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow calls super directly, so it skips the canGoBack check and does not
            // disable the callback.
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupBackPressedCallback() {
        backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                presenter.onBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun setupStatusBar() {
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // This replaces the earlier assignment, keeping the fullscreen layout and adding the light
        // status bar flag, which asks for dark status icons on the transparent bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        EdgeToEdge.enable(this)
        EdgeToEdge.setStatusBarColor(this, this.resources.getColor(ColorRes.statusBar))
    }
}
