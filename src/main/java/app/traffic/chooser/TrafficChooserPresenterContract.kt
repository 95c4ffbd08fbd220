/*
 * The presenter side of a traffic tab: it reacts to a chosen segment and to opening the segment
 * list.
 */
package app.traffic.chooser

import com.dalsanex.rtm.domain_android.model.segment.SegmentWithTrafficVo
import traffic.ui.BaseActivityUtils

interface TrafficChooserPresenterContract : BaseActivityUtils {
    fun onSegmentSelected(segmentWithTraffics: SegmentWithTrafficVo)

    fun onOpenSegments()
}
