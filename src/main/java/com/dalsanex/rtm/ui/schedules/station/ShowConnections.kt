/*
 * Passes station-line pairs to the view's showStationLinePairs, dropping any whose station
 * concatId equals the presenter's stationConcatId; nothing happens while no view is attached.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

/**
 * Muestra las estaciones recibidas, excepto la estación actual
 */
internal class ShowConnections(private val presenter: StationSchedulesPresenter) :
    Function1<List<Pair<LineVo, StationCompleteVo>>, Unit> {

    override fun invoke(stationCompleteList: List<Pair<LineVo, StationCompleteVo>>) =
        showConnections(stationCompleteList)

    /**
     * Example: stations X, Y, X with X current leave only [Y]; every match is removed, not just
     * the first.
     */
    fun showConnections(stationCompleteList: List<Pair<LineVo, StationCompleteVo>>) {
        presenter.view?.let { view ->
            view.showStationLinePairs(
                stationCompleteList.filter { it.second.concatId != presenter.stationConcatId }
            )
        }
    }
}
