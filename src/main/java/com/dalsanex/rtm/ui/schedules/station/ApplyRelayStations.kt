package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

/**
 * Guarda y muestra las estaciones de relevo si hay alguna
 */
internal class ApplyRelayStations(private val presenter: StationSchedulesPresenter) :
    Function1<List<Pair<LineVo, StationCompleteVo>>, Unit> {

    override fun invoke(relays: List<Pair<LineVo, StationCompleteVo>>) =
        applyRelayStations(relays)

    /**
     * An empty list changes nothing, so the earlier stations stay and passages are not
     * reloaded.
     */
    fun applyRelayStations(relays: List<Pair<LineVo, StationCompleteVo>>) {
        if (relays.isNotEmpty()) {
            presenter.stationsOnLine = relays.map { it.second }
            presenter.view?.showLines(relays)
            presenter.loadPassages()
        }
    }
}
