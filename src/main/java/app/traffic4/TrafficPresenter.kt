/*
 * Presenter calls for a line's screen: a tapped traffic and a tapped station each arrive here.
 */
package app.traffic4

import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseActivityUtils

interface TrafficPresenter : BaseActivityUtils {
    fun onTrafficClick(traffic: TrafficVo)

    fun onStationClick(stationCompleteVo: StationCompleteVo)
}
