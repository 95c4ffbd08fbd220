/*
 * Theoretical schedule entries for one hour, with a flag for highlighting that hour.
 */
package com.dalsanex.rtm.domain.model.garviTor

data class TheoreticalSchedulesByHourVo(
    val hour: Int,
    val isHighlighted: Boolean,
    val schedules: List<Int>,
)
