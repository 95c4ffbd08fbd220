/*
 * Open base carrying the five HistoryDomain values. It defines no equals or hashCode, so instances
 * compare by identity unless a subclass overrides them.
 */
package com.dalsanex.rtm.domain_android.model.history

import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain_android.model.common.HistoryDomain
import java.util.Calendar

open class HistoryVo (
    override val date : Calendar,
    override val type : String,
    override val value : String,
    override val historyFrom : HistoryFrom,
    override val historyType: HistoryType
):HistoryDomain
