/*
 * Binds a String callback to the success handler of a station use case, so each loaded StationVo
 * passes its comLieu to that callback through ForwardStationComLieu.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain.model.station.StationVo
import usecase2.UseCase

internal class ExecuteWithStation(private val callback: (String) -> Unit) :
    Function1<UseCase.Callbacks<StationVo>, Unit> {

    override fun invoke(it: UseCase.Callbacks<StationVo>) = bindStationCallback(it)

    fun bindStationCallback(callbacks: UseCase.Callbacks<StationVo>) {
        callbacks.setOnSuccess(ForwardStationComLieu(callback))
    }
}
