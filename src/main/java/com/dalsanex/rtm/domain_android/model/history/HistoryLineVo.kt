/*
 * Records a history entry for a line: the shared date, type, value, historyFrom and historyType go
 * to HistoryVo, and the line's reference, name, color and two termini are added here.
 */
package com.dalsanex.rtm.domain_android.model.history

import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType

import java.util.Calendar

data class HistoryLineVo (
    override val date : Calendar,
    override val type : String,
    override val value : String,
    override val historyFrom: HistoryFrom,
    override val historyType: HistoryType,

    val lineRef: String,
    val lineName: String,
    val lineColor: Int,
    val lineTerminus1 : String,

    val lineTerminus2 : String,
    private val isSubsidiary: Boolean
): HistoryVo(date, type, value, historyFrom, historyType) {

}
