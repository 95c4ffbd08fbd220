package app.segment.ui

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import java.util.SortedMap
import traffic.ui.BaseView

/**
 * The alert-subscription screen: segments by category, then by group.
 */
interface SegmentView : BaseView {
    fun showLoading(show: Boolean)

    fun showSegments(map: SortedMap<String, SortedMap<String, List<SegmentVo>>>)
}
