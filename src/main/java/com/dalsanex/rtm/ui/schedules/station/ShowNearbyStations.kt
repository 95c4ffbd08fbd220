/*
 * Passes station-line pairs to the view's showPririVik, dropping any whose station concatId equals
 * the presenter's stationConcatId; with no view attached nothing happens.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

/**
 * Muestra las estaciones recibidas, excepto la estación actual
 */
internal class ShowNearbyStations(private val presenter: StationSchedulesPresenter) :
    Function1<List<Pair<LineVo, StationCompleteVo>>, Unit> {

    override fun invoke(stationCompleteList: List<Pair<LineVo, StationCompleteVo>>) =
        showNearbyStations(stationCompleteList)

    /**
     * The filter keeps order; an empty input, or one holding only the current station, still calls
     * the view with an empty list.
     */
    fun showNearbyStations(stationCompleteList: List<Pair<LineVo, StationCompleteVo>>) {
        presenter.view?.let { view ->
            view.showPririVik(
                stationCompleteList.filter { it.second.concatId != presenter.stationConcatId }
            )
        }
    }
}
