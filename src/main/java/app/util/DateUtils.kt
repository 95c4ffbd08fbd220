/*
 * Provides date helpers for Calendar and epoch milliseconds, plus accent stripping. removeAccents
 * normalises to NFD so that accented letters split into a base letter and combining marks, which
 * the precompiled regex then deletes; for example "é" becomes "e". Each formatter builds a new
 * SimpleDateFormat per call, using the default locale and time zone.
 */
package app.util

import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun isToday(timeMillis: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeMillis
    return calendar.isToday()
}

/**
 * Only day, month and year are compared, against a fresh Calendar in the default zone.
 */
fun Calendar.isToday(): Boolean {
    val today = Calendar.getInstance()
    return today[Calendar.DAY_OF_MONTH] == this[Calendar.DAY_OF_MONTH] &&
        today[Calendar.MONTH] == this[Calendar.MONTH] &&
        today[Calendar.YEAR] == this[Calendar.YEAR]
}

/**
 * The calendar is changed in place and the same instance is returned, so the caller's own calendar
 * loses its time of day as well.
 */
fun Calendar.clearTimeOfDay(): Calendar {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.MILLISECOND] = 0
    this[Calendar.SECOND] = 0
    return this
}

private val combiningMarksPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * Truncates the time in milliseconds down to a multiple of 100 000.
 */
fun Calendar.floorToHundredThousandMillis() = this.timeInMillis / 100000L * 100000L

fun String.removeAccents(): String {
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    return nfdNormalizedString.replace(combiningMarksPattern, "")
}

fun Long.formatDateTime(format: String = "'le 'dd/MM' à 'HH'h'mm"): String = SimpleDateFormat(format).format(Date(this))

fun Long.formatTime(format: String = "'à 'HH'h'mm"): String = SimpleDateFormat(format).format(Date(this))
