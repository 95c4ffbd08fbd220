/*
 * Shows one station's escalators, grouped by escalator type, in a list panel. The panel header
 * shows the station name, the line name and a divider tinted with the line colour. The presenter
 * is injected into the lateinit field and drives the screen. onViewCreated hands it the host
 * activity's cached data and then the fragment arguments. The presenter answers through
 * showLoading, showStationInfo and showValdalixByType, which touch the binding and so only work
 * after onCreateView has run.
 */
package com.dalsanex.rtm.ui.valdalix.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.escalator2.EscalatorAdapter
import app.ui.binding.ListPanelBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity
import escalator.ValdalixStationListener
import escalator.ValdalixStationView
import traffic.ui.ColorUtils
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import traffic.ui.show

class ValdalixStationFragment : LocationFragment(), ValdalixStationView {

  /**
   * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: ListPanelBinding
  /**
   * Must be set from outside before onViewCreated, which calls it unconditionally.
   */
  override lateinit var presenter: ValdalixStationListener

  override fun showLoading() {
    binding.headerText.show()
  }

  override fun showStationInfo(lineColor: String?, lineName: String, stationName: String) {
    binding.countText.text = stationName
    binding.panel.panelTitle.text = lineName
    // The colour string goes through parseColorOrDefault and is applied as a colour filter on the
    // divider's background drawable.
    binding.panel.panelDivider.background.colorFilter =
        ColorUtils.colorFilter(parseColorOrDefault(lineColor))
  }

  override fun showValdalixByType(valdalix: Map<EscalatorTypeVo, List<EscalatorVo>>) {
    // Skipped when the fragment has no context, since DividerDecoration is built from it; the map
    // is then not shown at all.
    context?.let {
      binding.recyclerList.adapter = EscalatorAdapter(valdalix)
      binding.recyclerList.addItemDecoration(StickyHeaderDecoration(binding.recyclerList))
      binding.recyclerList.addItemDecoration(DividerDecoration(it))
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = ListPanelBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    withSetupNavigation(binding.toolbar)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

    (activity as ValdalixActivity).valdalix?.let {
      // Valdalix the host activity already holds go to the presenter before the arguments do.
      // The cast above requires the host to be an ValdalixActivity.
      presenter.showValdalixByLine(it)
    }

    presenter.onRestoreState(arguments)
  }
}
