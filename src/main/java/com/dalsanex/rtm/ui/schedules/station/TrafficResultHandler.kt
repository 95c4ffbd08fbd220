/*
 * Configures a traffic use-case callback by installing a new SortedTrafficUpdater bound to the
 * view as its success handler; it sets no other handler.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import app.common.usecase.UseCase

internal class TrafficResultHandler(
    private val view: StationSchedulesView
) : (UseCase.UseCaseCallback<List<TrafficVo>>) -> Unit {

    override fun invoke(callback: UseCase.UseCaseCallback<List<TrafficVo>>) {
        callback.setOnSuccess(
            SortedTrafficUpdater(view)
        )
    }

}
