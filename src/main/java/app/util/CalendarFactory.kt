package app.util

import java.util.Calendar
import java.util.TimeZone

/**
 * Creates calendar instances based on local timezone with optional starting time.
 */
class CalendarFactory {
    companion object {
        /**
         * A null timeMillis keeps the current time. The shift uses the offset in effect now, e.g.
         * +3 600 000 ms in a UTC+1 zone.
         */
        fun createCalendar(timeMillis: Long?): Calendar {
            val calendar = Calendar.getInstance()
            val timeZone = TimeZone.getDefault()
            if (timeMillis != null) {
                calendar.timeInMillis = timeMillis
            }
            calendar.add(Calendar.MILLISECOND, timeZone.getOffset(System.currentTimeMillis()))
            return calendar
        }
    }
}
