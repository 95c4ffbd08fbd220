/*
 * Holds one instant broken into GMT calendar fields, plus its millisecond timestamp. Ordering uses
 * only the timestamp, while equality and hashing compare every field, so two values can compare as
 * equal yet be unequal objects when any calendar field differs.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

class GmtDate(
  private val seconds: Int,
  private val minutes: Int,
  private val hours: Int,
  private val dayOfWeek: WeekDay,
  private val dayOfMonth: Int,
  private val dayOfYear: Int,
  private val month: Month,
  private val year: Int,
  private val timestamp: Long,
) : Comparable<GmtDate> {

  companion object {
    /**
     * Built once via fromTimestamp(0L), so it holds the GMT fields of timestamp zero.
     */
    private val EPOCH = fromTimestamp(0L)
  }

  override fun compareTo(other: GmtDate): Int {
    return timestamp.compareTo(other.timestamp)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is GmtDate) return false

    if (this.seconds != other.seconds) return false
    if (this.minutes != other.minutes) return false
    if (this.hours != other.hours) return false
    if (this.dayOfWeek != other.dayOfWeek) return false
    if (this.dayOfMonth != other.dayOfMonth) return false
    if (this.dayOfYear != other.dayOfYear) return false
    if (this.month != other.month) return false
    if (this.year != other.year) return false
    if (this.timestamp != other.timestamp) return false

    return true
  }

  /**
   * Combines the fields in the same order that equals checks them, multiplying by 31 at each step;
   * the Long timestamp enters through its own hashCode.
   */
  override fun hashCode(): Int {
    var result = seconds
    result = 31 * result + minutes
    result = 31 * result + hours
    result = 31 * result + dayOfWeek.hashCode()
    result = 31 * result + dayOfMonth
    result = 31 * result + dayOfYear
    result = 31 * result + month.hashCode()
    result = 31 * result + year
    result = 31 * result + timestamp.hashCode()
    return result
  }

  override fun toString(): String {
    return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, " +
        "dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, " +
        "month=$month, year=$year, timestamp=$timestamp)"
  }
}
