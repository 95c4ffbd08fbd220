/*
 * Converts a millisecond timestamp into a GmtDate, or the current time when the timestamp is null,
 * by reading each field from a Calendar fixed to the GMT zone and the root locale.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Locale
import java.util.TimeZone.getTimeZone

private val gmtZone = getTimeZone("GMT")

fun fromTimestamp(timestamp: Long? = null): GmtDate {
  return getInstance(gmtZone, Locale.ROOT).toGmtDate(timestamp)
}

fun Calendar.toGmtDate(timestamp: Long?): GmtDate {
  // A null timestamp leaves the calendar's time unchanged, so fromTimestamp() captures the moment
  // getInstance was called.
  if (timestamp != null) timeInMillis = timestamp

  val seconds = get(SECOND)
  val minutes = get(MINUTE)
  val hours = get(HOUR_OF_DAY)
  // Calendar counts days from Sunday = 1; shift so that Monday is index 0
  val dayOfWeek = get(DAY_OF_WEEK).let { x -> (7 + x - 2) % 7 }.let { WeekDay.from(it) }
  val dayOfMonth = get(DAY_OF_MONTH)
  val dayOfYear = get(DAY_OF_YEAR)
  val month = get(MONTH).let { Month.from(it) }
  val year = get(YEAR)

  return GmtDate(
    seconds = seconds,
    minutes = minutes,
    hours = hours,
    dayOfWeek = dayOfWeek,
    dayOfMonth = dayOfMonth,
    dayOfYear = dayOfYear,
    month = month,
    year = year,
    timeInMillis
  )
}
