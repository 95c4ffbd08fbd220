/*
 * Success step for the map line load: stores the line, draws its polylines when present, refreshes
 * the view, starts traffic observation, then chains the grouped station load handled by
 * LoadStationsExecute.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.map.MapLineVo
import app.map.station.GetStationsGroupedByDirectionUseCase

/**
 * Paso del execute que obtiene [MapLineVo]
 */
internal class LoadMapLine(
    private val presenter: StationSchedulesPresenter,
    private val direction: String,
    private val concatId: String
) : Function1<MapLineVo, Unit> {

    override fun invoke(it: MapLineVo) = onMapLineLoaded(it)

    fun onMapLineLoaded(line: MapLineVo) {
        presenter.mapLine = line
        presenter.mapLine?.let {
            it.polyLinesOptions?.let { list ->
                presenter.view?.showDirections(list)
            }
        }

        presenter.refreshView()
        presenter.observeTraffic()

        // Runs after the map line is stored, so ApplyStationMap can read its color when drawing
        // the route.
        presenter.getLineStationsUseCase.execute(
            GetStationsGroupedByDirectionUseCase.Params(direction),
            block = LoadStationsExecute(presenter, concatId)
        )
    }
}
