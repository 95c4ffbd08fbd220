/*
 * The navigation a traffic tab needs: to a segment's line traffics, to one traffic with an
 * optional event id, or to another tab by index.
 */
package app.traffic.chooser

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseRouteView

interface TrafficChooserNavigator : BaseRouteView {
    fun navigateToTrafficsForLine(view: TrafficChooserView?, segmentVo: SegmentVo)

    fun navigateToTrafficDetail(view: TrafficChooserView?, trafficVo: TrafficVo, eventId: String?)

    fun navigateToTabIndex(view: TrafficChooserView?, index: Int)
}
