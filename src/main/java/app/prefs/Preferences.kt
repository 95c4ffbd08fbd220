package app.prefs

import java.util.Date

/** The clock that stored rows are stamped with. */
object Preferences {
    fun now(): Date = Date()

    fun timestampOf(date: Date): Long = date.time
}
