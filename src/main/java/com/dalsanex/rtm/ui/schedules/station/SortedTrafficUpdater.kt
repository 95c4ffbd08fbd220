/*
 * Success handler that passes the received traffic list unchanged to the view's showTraffic.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

internal class SortedTrafficUpdater(
    private val view: StationSchedulesView
) : (List<TrafficVo>) -> Unit {

    override fun invoke(sortedList: List<TrafficVo>) {
        view.showTraffic(sortedList)
    }

}
