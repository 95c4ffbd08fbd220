/*
 * Orders schedule sections by their enum declaration order (ordinal).
 */
package com.dalsanex.rtm.ui.schedules.home

import common.ScheduleSection

internal class EnumOrdinalComparator : Comparator<ScheduleSection> {
    override fun compare(o1: ScheduleSection, o2: ScheduleSection): Int {
        return o1.ordinal.compareTo(o2.ordinal)
    }
}
