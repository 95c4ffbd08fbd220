package app.traffic4

import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseView

/** A line's stations with the traffics that concern the line. */
interface TrafficView : BaseView {
    fun showStations(stations: List<StationCompleteVo>, lineColor: Int)

    fun showTraffic(trafficList: List<TrafficVo>)
}
