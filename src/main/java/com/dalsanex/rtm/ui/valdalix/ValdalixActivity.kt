/*
 * Hosts the escalator screens' navigation graph in a plain layout and keeps a shared valdalix map
 * that its fragments can fill. The presenter is lateinit, and its initialize runs in onCreate
 * after the content view is set, so it must be assigned before then. The bar styling is applied
 * again on every destination change.
 */
package com.dalsanex.rtm.ui.valdalix

import android.os.Bundle
import android.view.MenuItem
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.ConfirmDialogBase
import app.ui.binding.PlainLayoutBinding
import app.valdalix.ValdalixRouter
import app.valdalix.ValdalixView
import res.Ids
import androidx.navigation.Navigation
import statusbar.EdgeToEdge

class ValdalixActivity : ConfirmDialogBase(), ValdalixRouter {

    private lateinit var binding: PlainLayoutBinding

    lateinit var presenter: ValdalixView

    /**
     * The map is keyed by line, then by station, with each station's escalators as the value. It
     * is null until a fragment stores it, as ValdalixLinesFragment.showGroupValdalix does.
     */
    var valdalix: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.initialize()

        // Reapplies the system bar styling whenever the navigation destination changes.
        Navigation.findNavController(this, Ids.navHost).addOnDestinationChangedListener { _, _, _ ->
            EdgeToEdge.setLightBars(this, true)
            EdgeToEdge.enable(this)
        }
    }

    /**
     * The up arrow goes through onBackPressed, so back callbacks registered by fragments, such as
     * the solo station one, get the event first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
