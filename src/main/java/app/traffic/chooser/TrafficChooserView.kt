package app.traffic.chooser

import com.dalsanex.rtm.domain_android.model.segment.SegmentsForCategoryVo
import traffic.ui.BaseView

/**
 * One traffic tab: the segments of its category with their alerts.
 */
interface TrafficChooserView : BaseView {
    fun showSegments(result: SegmentsForCategoryVo)
}
