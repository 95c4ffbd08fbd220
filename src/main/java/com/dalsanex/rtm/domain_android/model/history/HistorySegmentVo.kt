/*
 * Records a history entry for a segment: the shared date, type, value, historyFrom and historyType
 * go to HistoryVo, and segmentVo holds the segment itself.
 */
package com.dalsanex.rtm.domain_android.model.history

import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo

import java.util.Calendar

data class HistorySegmentVo (
    override val date : Calendar,
    override val type : String,
    override val value : String,
    override val historyFrom: HistoryFrom,
    override val historyType: HistoryType,
    val segmentVo: SegmentVo,
) : HistoryVo(date, type, value, historyFrom, historyType) {

}
