/*
 * Shows the lines of one station in a list with dividers and sticky headers, which the presenter
 * fills through showLinesForStation. onViewCreated builds the adapter and then hands the fragment
 * arguments to the presenter. From then on the presenter drives the screen. A tapped line goes to
 * presenter.onLineSelected, and when the presenter calls showDirectionChooser, the chosen row
 * returns to it as a 1-based direction.
 */
package com.dalsanex.rtm.ui.schedules.lines_for_stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.lines.ui.LineSelectionView
import app.lines.ui.LinesForStationView
import app.traffic.lines.PririVikAdapter
import app.ui.binding.ToolbarListBinding
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LinesForStationVo
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import viewmodel.TrafficViewModel

/**
 * The lines that stop at one station, by operator and mode. A line asks for its direction, then
 * opens the station's schedule on that line.
 */
class LinesForStationsFragment : LocationFragment(), LinesForStationView {

    /**
     * Must be assigned before onViewCreated runs, because that method calls it; reading a lateinit
     * property earlier throws.
     */
    override lateinit var presenter: LineSelectionView

    lateinit var trafficViewModel: TrafficViewModel

    private lateinit var binding: ToolbarListBinding

    private lateinit var adapter: PririVikAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withSetupNavigation(binding.toolbar)
        // The click callback drops null lines. The adapter is built before
        // presenter.onRestoreState below, so any data the presenter shows in response finds it
        // ready.
        adapter = PririVikAdapter(trafficViewModel) { line -> line?.let { presenter.onLineSelected(it) } }
        with(binding.listView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LinesForStationsFragment.adapter
            addItemDecoration(DividerDecoration(context))
            addItemDecoration(StickyHeaderDecoration(this))
        }
        // The arguments carry stationName or stationId, and fromFavorite.
        presenter.onRestoreState(arguments)
    }

    override fun showLinesForStation(data: LinesForStationVo) {
        adapter.setLinesForStation(data)
    }

    override fun showDirectionChooser(line: LineVo, stationName: String) {
        // A detached fragment has no context, so no dialog is shown.
        val context = context ?: return
        // Directions 1 and 2, each offered by the terminus it runs to.
        val termini = arrayOf(line.terminus2 ?: "", line.terminus1 ?: "")
        // Row 0 shows terminus2 and reports direction 1 (which + 1), and row 1 shows terminus1 and
        // reports 2. A null terminus still gets a row, with empty text.
        AlertDialog.Builder(context)
            .setTitle(stationName)
            .setItems(termini) { _, which -> presenter.onLineSelectedAt(line, which + 1) }
            .show()
    }
}
