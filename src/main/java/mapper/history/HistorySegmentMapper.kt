/*
 * Combines a history entry with a segment into a HistorySegmentVo, copying the five shared history
 * fields and passing the segment on as it is.
 */
package mapper.history

import com.dalsanex.rtm.domain_android.model.history.HistorySegmentVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo

class HistorySegmentMapper {

    fun toHistorySegment(segment: SegmentVo, historyVo: HistoryVo) = HistorySegmentVo(
        historyVo.date,
        historyVo.type,
        historyVo.value,
        historyVo.historyFrom,
        historyVo.historyType,
        segment
    )

}
