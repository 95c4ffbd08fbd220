/*
 * Navigation out of a line's screen: to a station, with the line, every station's map position and
 * whether it was opened from favorites; to one traffic, with the line name; or away.
 */
package app.traffic4

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.google.android.gms.maps.model.LatLng
import traffic.ui.BaseRouteView

interface TrafficRouter : BaseRouteView {
    fun navigateToStation(
        view: TrafficView?,
        line: LineVo,
        stationCompleteVo: StationCompleteVo,
        stationsPosition: Array<LatLng>,
        fromFavorite: Boolean
    )

    fun navigateToTraffic(view: TrafficView?, traffic: TrafficVo, lineName: String?)

    /** Leaves the screen, which has nothing to show. */
    fun finish(view: TrafficView?)
}
