/*
 * Keeps two in-memory maps, each mirrored to its own SharedPreferences file: itinerary params to
 * index, and index, stored as a string key, to time. Call load first; until then the preference
 * fields are null, so add and the removals change memory only. load also drops reminders that are
 * already due and cancels them through NotificationReminderReceiver. add hands out increasing
 * indexes, which remove returns and removeIndex accepts.
 */
package app.bootstrap

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.dalsanex.rtm.receiver.NotificationReminderReceiver
import java.util.Date

/**
 * Maps itinerary params to a reminder index, and each index to its reminder time in ms.
 */
object ReminderStore {

    /**
     * add increments this before use, so indexes start at 1.
     */
    private var lastIndex = 0

    private var reminderPrefs: SharedPreferences? = null
    private var dateTimePrefs: SharedPreferences? = null

    private var indexByParams = mutableMapOf<String, Int>()
    private var timeByIndex = mutableMapOf<Int, Long>()

    fun load(context: Context) {
        reminderPrefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)
        dateTimePrefs = context.getSharedPreferences("remindersDate", Context.MODE_PRIVATE)

        reminderPrefs?.let { prefs ->
            indexByParams = prefs
                .all
                .filterValues { it != null }
                .mapValues { it.value as Int }
                .toMutableMap()
        }

        // Keys are the indexes that add wrote as strings, hence toInt; values are epoch
        // milliseconds from Date.time.
        dateTimePrefs?.let { prefs ->
            timeByIndex = prefs
                .all
                .filterValues { it != null}
                .mapKeys { it.key.toInt() }
                .mapValues { it.value as Long }
                .toMutableMap()
        }

        // Stored indexes 3 and 7 give 7 here, so the next add returns 8.
        lastIndex = timeByIndex.keys.maxOrNull() ?: 0

        indexByParams.forEach { (params, index) ->
            Log.d("reminder", params + "\n" + index + "\n" + timeByIndex[index])
            Log.d("reminder", "last index " + lastIndex)
        }

        // Filtering into a separate map first lets removeIndex edit timeByIndex without touching
        // the map being iterated. A reminder at 1000 ms is dropped once the clock reads 1000 or
        // later.
        val pastReminders = timeByIndex.filter { System.currentTimeMillis() >= it.value }

        pastReminders.keys.forEach {
            ReminderStore.removeIndex(it)
            NotificationReminderReceiver.cancelReminder(context, it)
        }
    }

    fun add(itineraryParams: String, date: Date): Int {
        lastIndex++
        indexByParams[itineraryParams] = lastIndex
        timeByIndex[lastIndex] = date.time

        // apply writes in the background; the maps above already hold the change.
        reminderPrefs?.edit()?.putInt(itineraryParams, lastIndex)?.apply()

        dateTimePrefs?.edit()?.putLong(lastIndex.toString(), date.time)?.apply()

        return lastIndex
    }

    fun matches(itineraryParams: String, date: Date): Boolean {
        val index = indexByParams[itineraryParams]
        val exactTimeToNotification = timeByIndex[index]
            // True only when the params have an index whose stored time equals the given date to
            // the millisecond.
            return index != null && exactTimeToNotification != null && exactTimeToNotification == date.time
    }

    fun remove(itineraryParams: String) : Int {
        reminderPrefs?.edit()?.remove(itineraryParams)?.apply()

        // Stays 0 when the params had no reminder; indexes from add start at 1, so callers can
        // tell the cases apart.
        var removedReminderIndex = 0

        indexByParams.remove(itineraryParams)?.also {
            removedReminderIndex = it
            timeByIndex.remove(it)
            dateTimePrefs?.edit()?.remove(it.toString())?.apply()
        }

        return removedReminderIndex
    }

    fun removeIndex(index: Int) {
        // Reverse lookup scans every entry; only the first params found for the index are removed.
        val itineraryKey = indexByParams.filterValues { it == index }.keys.firstOrNull()
        itineraryKey?.let {
            reminderPrefs?.edit()?.remove(itineraryKey)?.apply()

            indexByParams.remove(itineraryKey)?.also {
                dateTimePrefs?.edit()?.remove(it.toString())?.apply()
                timeByIndex.remove(it)
            }
        }
    }

    /**
     * Returns the live map itself, so callers see later changes and can alter the store's state.
     */
    fun getTimeByIndex() = timeByIndex
}
