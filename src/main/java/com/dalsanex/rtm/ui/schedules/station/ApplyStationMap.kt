/*
 * Handles the stations-by-direction result: selects the list for the presenter's direction, stores
 * the station matching concatId and the route points, updates the view, then starts the
 * presenter's follow-up loads and refresh timer.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.util.parseColorOrDefault

/**
 * Paso de execute sobre [app.map.station.GetStationByLineUseCase]
 */
internal class ApplyStationMap(
    private val presenter: StationSchedulesPresenter,
    private val concatId: String
) : Function1<Map<Int, List<StationCompleteVo>>, Unit> {

    override fun invoke(it: Map<Int, List<StationCompleteVo>>) = applyStationMap(it)

    fun applyStationMap(stations: Map<Int, List<StationCompleteVo>>) {
        // A missing direction key gives null, leaving station and route null while the loads below
        // still run.
        val list = stations[presenter.direction]
        presenter.station = list?.find { it.concatId == concatId }
        presenter.station?.let { station ->
            val view = presenter.view
            // Subway stations show a header and start refreshing; others stop refreshing.
            if (presenter.station?.type == LineType.SUBWAY.type) {
                view?.showHeader(station)
                view?.setRefreshing(true)
            } else {
                view?.setRefreshing(false)
            }
            view?.showStation(station)
            view?.showStationInfo(station)
        }
        // Route points are each station's mposition in list order.
        presenter.routePoints = list?.map { it.mposition }
        presenter.routePoints?.let {
            presenter.view?.showRoute(
                it,
                parseColorOrDefault(presenter.mapLine?.color)
            )
        }
        presenter.refreshView()
        presenter.loadTheoreticalSchedules(presenter.garviTorDay, true)
        if (presenter.station?.type == LineType.SUBWAY.type) presenter.loadRelayStations()
        presenter.loadNetworkLines()
        if (presenter.isNightTime()) presenter.loadNightStations()
        // The refresh timer starts last, after every load has been requested.
        presenter.startRefreshTimer()
    }
}
