/*
 * Orders segments by categoryOrder and, only on a tie, by order. GetSegmentsUseCase sorts inline
 * by the same two keys.
 */
package app.segment.usecase

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo

class SegmentOrderComparator : Comparator<SegmentVo> {
    override fun compare(line1: SegmentVo, line2: SegmentVo): Int {
        var comparator: Int = line1.categoryOrder.compareTo(line2.categoryOrder)
        if (comparator == 0) {
            comparator = line1.order.compareTo(line2.order)
        }
        return comparator
    }
}
