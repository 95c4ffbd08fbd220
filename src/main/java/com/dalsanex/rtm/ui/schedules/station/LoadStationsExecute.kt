/*
 * Binds the success handler of the grouped-stations use case to ApplyStationMap, carrying the
 * concatId of the station to select.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.common.usecase.UseCase

/**
 * Paso de execute sobre la carga de estaciones de la línea
 */
internal class LoadStationsExecute(
    private val presenter: StationSchedulesPresenter,
    private val concatId: String
) : Function1<UseCase.UseCaseCallback<Map<Int, List<StationCompleteVo>>>, Unit> {

    override fun invoke(it: UseCase.UseCaseCallback<Map<Int, List<StationCompleteVo>>>) =
        bindStationLoader(it)

    fun bindStationLoader(callbacks: UseCase.UseCaseCallback<Map<Int, List<StationCompleteVo>>>) {
        // Only success is bound here; error and cancel handlers are left unset by this step.
        callbacks.setOnSuccess(ApplyStationMap(presenter, concatId))
    }
}
