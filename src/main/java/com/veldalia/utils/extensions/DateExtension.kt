package com.veldalia.utils.extensions

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

private fun areSame(cal1: Calendar, cal2: Calendar, field: Int): Boolean {
    return cal1[field] == cal2[field]
}

fun daysLabel(days: Int): String {
    // Only the exact Locale.FRANCE gives French, so other French locales get English. Values of 0
    // and 1 stay singular, e.g. "0 day".
    val lang = if (Locale.getDefault() == Locale.FRANCE) "jour" else "day"
    return "$days ${lang}${if (days > 1) "s" else ""}"
}

fun Date.getYesterdayLabel(): String {
    return if (Locale.getDefault() == Locale.FRANCE) "hier" else "yesterday"
}

/**
 * Returns a readable hours label for a number of hours
 */
fun hoursLabel(hours: Int): String {
    val lang = if (Locale.getDefault() == Locale.FRANCE) "heure" else "hour"
    return "$hours ${lang}${if (hours > 1) "s" else ""}"
}

/**
 * Extension method to check if a date was in the last 6 days
 */
fun Date.isLast6days(): Boolean {
    val calDate: Calendar = GregorianCalendar()
    calDate.time = this

    val today = GregorianCalendar()
    val minusSixDays = GregorianCalendar()
    minusSixDays.add(Calendar.DAY_OF_YEAR, -6)

    // Requires a time strictly after now minus 6 days (same time of day) and before now. Later
    // today is allowed through isToday().
    return (calDate.after(minusSixDays) && calDate.before(today)) || this.isToday()
}

/**
 * Helper method to know if 2 dates are on the same day
 */
private fun isSameDay(
    cal1: Calendar,
    cal2: Calendar
): Boolean {
    // The comparison uses the default time zone. Year and month are needed because the day of
    // month alone repeats.
    return areSame(cal1, cal2, Calendar.YEAR)
            && areSame(cal1, cal2, Calendar.MONTH)
            && areSame(cal1, cal2, Calendar.DAY_OF_MONTH)
}

/**
 * Extension method to check if certain date is Today
 */
fun Date.isToday(): Boolean {
    val calDate: Calendar = GregorianCalendar()
    calDate.time = this
    return isSameDay(GregorianCalendar(), calDate)
}

/**
 * Extension method to check if certain date is Yesterday
 */
fun Date.isYesterday(): Boolean {
    val calDate: Calendar = GregorianCalendar()
    calDate.time = this

    val yesterday = GregorianCalendar()
    // add() carries across month and year boundaries, e.g. January 1 gives December 31.
    yesterday.add(Calendar.DAY_OF_YEAR, -1)

    return isSameDay(yesterday, calDate)
}
