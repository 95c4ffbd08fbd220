/*
 * Immutable timetable snapshot for one line, holding lists of Long schedule values keyed by
 * direction number.
 */
package com.dalsanex.rtm.domain.model.garviTor

import com.dalsanex.rtm.domain.model.common.ObjDomain

data class GarviTorVo(
    val exploitationDay: Long,
    val serverDate: String,
    val lineRef: String,
    val schedulesByDirection: Map<Int, List<Long>>
) : ObjDomain
