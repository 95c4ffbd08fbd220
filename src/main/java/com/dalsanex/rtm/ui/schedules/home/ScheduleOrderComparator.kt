/*
 * Orders keys by their position in a saved list, lowercasing each key before the lookup. Keys
 * absent from the list sort last.
 */
package com.dalsanex.rtm.ui.schedules.home

internal class ScheduleOrderComparator(private val order: List<String>) : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val indexa = order.indexOf(a.lowercase()).let { if (it == -1) Int.MAX_VALUE else it }
        val indexb = order.indexOf(b.lowercase()).let { if (it == -1) Int.MAX_VALUE else it }

        return if (indexa >= indexb) 1 else -1
    }
}
