package errors

import android.util.Log

/** Writes a throwable, with its causes and stack, for the log. */
object ThrowableFormatter {
    fun format(t: Throwable): String = Log.getStackTraceString(t)
}
