package errors

import android.util.Log

/**
 * Formats a throwable for the log: its message and stack trace.
 */
object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
