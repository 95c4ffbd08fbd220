/*
 * Lists the stations of one line, each with its escalators, under a toolbar titled with the line
 * name and a panel tinted in the line colour. The presenter is injected into the lateinit field.
 * onViewCreated passes it the host activity's cached data and then the fragment arguments. The
 * presenter calls back showTitle, showLine and showEscalatorCount. Tapping a station in the list
 * goes back to the presenter through showStation, so navigation decisions stay with the presenter.
 */
package com.dalsanex.rtm.ui.valdalix.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.escalator.stations.ValdalixStationsUi
import app.escalator.stations.ValdalixStationsView
import app.escalator3.EscalatorAdapter
import app.escalator3.SpacingItemDecoration
import app.res.ResourceIdsDelta
import app.ui.binding.RecyclerToolbarBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity
import traffic.ui.ColorUtils
import traffic.ui.LocationFragment

class ValdalixStationsFragment : LocationFragment(), ValdalixStationsUi {

  private lateinit var binding: RecyclerToolbarBinding
  override lateinit var presenter: ValdalixStationsView
  /**
   * Only assigned inside showEscalatorCount when a context is present.
   */
  private lateinit var adapter: EscalatorAdapter

  override fun showTitle(lineName: String) {
    // Toolbar title: fixed prefix followed by the line name
    binding.toolbar.title = getString(ResourceIdsDelta.delta_lower_t) + " - " + lineName
  }

  override fun showLine(line: LineVo) {
    // The line's colour string goes through parseColorOrDefault before becoming the divider's
    // colour filter.
    binding.includedPanel.panelDivider.background.colorFilter =
        ColorUtils.colorFilter(parseColorOrDefault(line.color))
    binding.includedPanel.panelTitle.text = line.commercialLineName
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = RecyclerToolbarBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    withSetupNavigation(binding.toolbar)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

    (activity as ValdalixActivity).valdalix?.let {
      // The cast above throws unless the host is an ValdalixActivity. A null result from
      // getValdalix() skips this call.
      presenter.showValdalix(it)
    }

    // Runs after any cached valdalix are passed on; arguments may be null.
    presenter.onRestoreState(arguments)
  }

  override fun showEscalatorCount(
      valdalixAndElevators: Map<StationCompleteVo, List<EscalatorVo>>,
      accentColor: Int
  ) {
    // With no context the data is dropped and the list keeps whatever adapter it already had.
    context?.let {
      // The click lambda forwards the tapped StationCompleteVo unchanged to the presenter;
      // accentColor goes to the adapter together with the station-to-escalators map.
      adapter = EscalatorAdapter(valdalixAndElevators, accentColor) { station ->
        presenter.showStation(station)
      }
      binding.recyclerView.adapter = adapter
      binding.recyclerView.addItemDecoration(SpacingItemDecoration(it))
    }
  }
}
