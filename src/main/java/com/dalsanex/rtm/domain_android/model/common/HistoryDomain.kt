/*
 * A history entry: a value under its type, with its date as a Calendar and its HistoryFrom and
 * HistoryType classifications.
 */
package com.dalsanex.rtm.domain_android.model.common

import com.dalsanex.rtm.domain.model.common.ObjDomain
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import java.util.Calendar

interface HistoryDomain : ObjDomain {
    val date: Calendar
    val type: String
    val value: String
    val historyFrom: HistoryFrom
    val historyType: HistoryType
}
