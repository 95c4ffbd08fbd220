package util

import java.util.Calendar

object CalendarUtils {

    /** One Calendar per time, in the same order; times are epoch milliseconds. */
    @JvmStatic
    fun toCalendars(times: List<Long>): List<Calendar> =
        times.map { time -> Calendar.getInstance().apply { timeInMillis = time } }
}
