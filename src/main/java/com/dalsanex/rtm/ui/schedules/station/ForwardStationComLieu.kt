package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain.model.station.StationVo

/**
 * Pasa el comLieu de la estación recibida al callback
 */
internal class ForwardStationComLieu(private val callback: (String) -> Unit) :
    Function1<StationVo, Unit> {

    override fun invoke(it: StationVo) = onStationLoaded(it)

    /**
     * Only comLieu is passed to the callback; the rest of the StationVo is dropped.
     */
    fun onStationLoaded(station: StationVo) = callback.invoke(station.comLieu)
}
