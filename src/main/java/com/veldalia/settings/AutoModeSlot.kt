/*
 * Models one weekly time slot, made of a start and end time of day, seven day flags and an enabled
 * flag, and stores the list of slots as JSON. The companion serializes an array of slots with
 * Moshi and reads it back through VeldaLiaSettingsProxy. Each instance checks whether the current
 * time falls inside it and computes its next start or end date. Days are mapped between
 * Monday-first indices (0 to 6) and Calendar constants (Sunday = 1).
 */
package com.veldalia.settings

import com.squareup.moshi.Types
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import java.lang.reflect.ParameterizedType
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * This class represents the automatic modes slot
 *
 * Example
 * Mode 1 :
 * Monday - Tuesday - Wednesday - Thursday
 *     8:00 AM to  5:00 PM
 * 8:15 PM to  9:00 PM
 * Mode 2 :
 * Saturday - Sunday
 *    12:00 PM to  7:00 PM
 *
 */
class AutoModeSlot {

    companion object {

        /**
         * Both arrays come from the default locale and are indexed by Calendar day constants, so
         * they are read with Calendar.MONDAY and the like.
         */
        private val mWeekDays = DateFormatSymbols().weekdays
        private val mShortWeekDays = DateFormatSymbols().shortWeekdays

        /**
         * Reorders the days to start on Monday, so index 0 is Monday, matching
         * getSelectedDaysIndices.
         */
        val mDays = listOf(
            mWeekDays[Calendar.MONDAY],
            mWeekDays[Calendar.TUESDAY],
            mWeekDays[Calendar.WEDNESDAY],
            mWeekDays[Calendar.THURSDAY],
            mWeekDays[Calendar.FRIDAY],
            mWeekDays[Calendar.SATURDAY],
            mWeekDays[Calendar.SUNDAY]
        ).map { it.capitalize() }

        /**
         * Trailing dots are dropped, so an abbreviation such as "lun." becomes "Lun";
         * getSelectedDays reads names from this array by index.
         */
        private val mShortDays = listOf(
            mShortWeekDays[Calendar.MONDAY],
            mShortWeekDays[Calendar.TUESDAY],
            mShortWeekDays[Calendar.WEDNESDAY],
            mShortWeekDays[Calendar.THURSDAY],
            mShortWeekDays[Calendar.FRIDAY],
            mShortWeekDays[Calendar.SATURDAY],
            mShortWeekDays[Calendar.SUNDAY]
        ).map { it.capitalize() }.map { it.removeSuffix(".") }.toTypedArray()

        /**
         * Saves an automatic mode slots.
         */
        fun saveSlots(slots: Array<AutoModeSlot>?) {
            // A null array stores null, and so does a failed serialization; the proxy is called in
            // both cases.
            var json: String? = null
            if (slots != null) {
                try {
                    json = VeldaLiaJson.moshi.adapter(Array<AutoModeSlot>::class.java).toJson(slots)
                } catch (e: Exception) {
                    println(e.message)
                    VeldaLiaLog.e("Can't convert object to json", e)
                }
            }
            VeldaLiaSettingsProxy.autoModeSlots(json)
        }

        /**
         * Gets all the saved slots
         * @return All the slots to be executed in settings
         */
        @JvmStatic
        fun getSlots(): Array<AutoModeSlot>? {
            // A missing value returns null at once, and an empty string also yields null below.
            val json = VeldaLiaSettingsProxy.autoModeSlots() ?: return null
            VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
            val list: List<AutoModeSlot>? = if (json.isNotEmpty()) {
                try {
                    // Parses as a List through a parameterized type, which is turned into an array
                    // on return.
                    val type: ParameterizedType = Types.newParameterizedType(List::class.java, AutoModeSlot::class.java)
                    VeldaLiaJson.moshi.adapter<List<AutoModeSlot>>(type).fromJson(json)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't convert json to list of object", e)
                    // A parse failure is logged and reported with the raw JSON, and the method
                    // returns null instead of throwing.
                    VeldaLiaJson.sendJsonParsingError(e, json)
                    null
                }
            } else {
                null
            }
            return list?.toTypedArray()
        }
    }

    // Start / end time
    var startHour = 8
    /**
     * The default slot runs Monday to Friday, 08:00 to 17:30.
     */
    var startMinute = 0
    var endHour = 17
    var endMinute = 30

    // Days
    var monday = true
    var tuesday = true
    var wednesday = true
    var thursday = true
    var friday = true
    var saturday = false
    var sunday = false

    var enabled = true

    /**
     * Zero-pads both parts, so formatTime(8, 5) gives "08:05".
     */
    private fun formatTime(hours: Int, minutes: Int) = "%02d".format(hours) + ":" + "%02d".format(minutes)

    val startTime: String
        get() = formatTime(startHour, startMinute)

    val endTime: String
        get() = formatTime(endHour, endMinute)

    /**
     * Checks if the slot has time errors (start time after end time for instance)
     */
    val error: Boolean
        get() = startHour * 100 + startMinute > endHour * 100 + endMinute

    /**
     * Returns true if the current slot is currently active
     */
    fun currentlyOn(): Boolean {
        // A slot whose start is after its end is never on, so slots cannot span midnight.
        if (error) return false
        if (!enabled) return false
        val calendar: Calendar = GregorianCalendar()
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> if (!sunday) return false
            Calendar.MONDAY -> if (!monday) return false
            Calendar.TUESDAY -> if (!tuesday) return false
            Calendar.WEDNESDAY -> if (!wednesday) return false
            Calendar.THURSDAY -> if (!thursday) return false
            Calendar.FRIDAY -> if (!friday) return false
            Calendar.SATURDAY -> if (!saturday) return false
            else -> return false
        }
        // Saves now before the calendar is moved to today's start time.
        val current = calendar.time
        calendar[Calendar.HOUR_OF_DAY] = startHour
        calendar[Calendar.MINUTE] = startMinute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        if (current.before(calendar.time)) return false
        // Seconds stay at zero, and !after includes the exact end instant: with an end of 17:30,
        // 17:30:00.000 is on and 17:30:01 is off.
        calendar[Calendar.HOUR_OF_DAY] = endHour
        calendar[Calendar.MINUTE] = endMinute
        return !current.after(calendar.time)
    }

    /**
     * Scans forward from a Calendar day, wrapping Saturday (7) to Sunday (1), and returns how many
     * days ahead the first enabled day is. From Saturday with only Monday on, it returns 2. It
     * returns null if no day is on.
     */
    private fun getDaysToAddFrom(fromDayOfWeek: Int): Int? {
        var d = fromDayOfWeek
        for (i in 0..6) {
            val on: Boolean = when (d) {
                Calendar.SUNDAY -> sunday
                Calendar.MONDAY -> monday
                Calendar.TUESDAY -> tuesday
                Calendar.WEDNESDAY -> wednesday
                Calendar.THURSDAY -> thursday
                Calendar.FRIDAY -> friday
                Calendar.SATURDAY -> saturday
                else -> false
            }
            if (on) return i
            d++
            if (d == 8) d = Calendar.SUNDAY
        }
        return null
    }

    /**
     * Puts today at the given time and moves to tomorrow if that time has passed, then skips to
     * the next enabled day. At Friday 18:00 with start 08:00 on weekdays, Saturday gives +2 days,
     * so Monday 08:00. The enabled and error flags are not checked.
     */
    private fun nextDate(hours: Int, minutes: Int): Date? {
        val calendar = GregorianCalendar()
        val now = calendar.time
        calendar[Calendar.HOUR_OF_DAY] = hours
        calendar[Calendar.MINUTE] = minutes
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        if (calendar.time.before(now)) calendar.add(Calendar.DAY_OF_YEAR, 1)
        val days = getDaysToAddFrom(calendar[Calendar.DAY_OF_WEEK])
        if (days == null) return null
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    fun nextStartDate(): Date? = nextDate(startHour, startMinute)

    /**
     * Computed apart from the start date, so while the slot is on it comes before nextStartDate.
     */
    fun nextEndDate(): Date? = nextDate(endHour, endMinute)

    /**
     * Monday and Wednesday give "Mon, Wed" in English, joined with ", ".
     */
    fun getSelectedDays(): String = getSelectedDaysIndices().joinToString { mShortDays[it] }

    /**
     * Monday is 0 and Sunday is 6, the same order as mDays.
     */
    fun getSelectedDaysIndices(): IntArray {
        val bl = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        val indices = bl.mapIndexed { index, selected -> if (selected) index else -1 }
        return indices.filter { it >= 0 }.toIntArray()
    }

    /**
     * Absent days become false; indices outside 0 to 6 and duplicates have no effect.
     */
    fun setSelectedDaysIndices(selectedDaysIndices: IntArray) {
        monday = selectedDaysIndices.contains(0)
        tuesday = selectedDaysIndices.contains(1)
        wednesday = selectedDaysIndices.contains(2)
        thursday = selectedDaysIndices.contains(3)
        friday = selectedDaysIndices.contains(4)
        saturday = selectedDaysIndices.contains(5)
        sunday = selectedDaysIndices.contains(6)
    }

    /**
     * Expects Calendar constants, where Sunday is 1 and Saturday is 7, unlike the Monday-zero
     * indices above.
     */
    fun setSelectedDaysUsingCalendarValues(calendarValues: ArrayList<Int>) {
        monday = calendarValues.contains(2)
        tuesday = calendarValues.contains(3)
        wednesday = calendarValues.contains(4)
        thursday = calendarValues.contains(5)
        friday = calendarValues.contains(6)
        saturday = calendarValues.contains(7)
        sunday = calendarValues.contains(1)
    }

}
