/*
 * Holds one WorkManager log tag, built once with the library prefix.
 */
package app.work.constraints

import androidx.work.Logger

object ConstraintsLogTag {
    @JvmStatic
    val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
