/*
 * Writes to Android Log behind a minimum level, tagging each line with the simple class name and
 * line number of the first frame outside this object. The tag comes from the stack trace of a
 * fresh Exception. For e(message, throwable) it comes from the given throwable instead, so it
 * points to where that throwable was created. The KFunction overloads format a function name and
 * its arguments, then pass through the same level checks.
 */
package com.veldalia.utils

import android.util.Log
import kotlin.reflect.KFunction

object VeldaLiaLog {
    const val LOG_PREFIX = "WM-"

    /**
     * Starts at VERBOSE so every level is written until setMinLogLevel raises it; a message is
     * written when this value is at or below its level.
     */
    private var minLogLevel: Int = Log.VERBOSE

    private fun classSimpleName(className: String?): String {
        // Keeps the segment after the last dot, so "com.veldalia.utils.VeldaLiaJson" becomes
        // "VeldaLiaJson"; a null name gives "{}".
        val arr = className?.split(".") ?: return "{}"
        return arr.lastOrNull() ?: "{}"
    }

    private fun constructLogTag(exception: Throwable): String {
        // First stack frame outside of this logger
        val stack = exception.stackTrace
        // The first frame not inside this object is the caller. The tag looks like
        // "WM-VeldaLiaJson$215"; with no such frame it becomes "WM-$0".
        val calling = stack.firstOrNull{ it.className != VeldaLiaLog::class.java.name }
                ?: StackTraceElement("", "", "", 0)

        return "$LOG_PREFIX${classSimpleName(calling.className)}$${calling.lineNumber}"
    }

    private fun extractLogMessage(function: KFunction<Any>, vararg arguments: Any?): String {
        var message = function.name
        // With no arguments only the name is written; otherwise, e.g., name "load" with arguments
        // 3 and null gives "load(3,null)".
        if(arguments.isNotEmpty()) {
            message = StringBuilder()
                    .append(function.name)
                    .append('(')
                    .append(arguments.joinToString(","))
                    .append(')')
                    .toString()
        }

        return message
    }

    private fun getLogTag(exception: Throwable? = null): String {
        return constructLogTag(exception ?: Exception())
    }

    /**
     * LOCAL LOG (log.v, log.d, log.i, log.w, log.e)
     */

    @JvmStatic
    fun v(message: String?) {
        when (minLogLevel <= Log.VERBOSE) {
            // A null message is written as an empty string.
            true -> Log.v(getLogTag(), message ?: "")
            false -> {}
        }
    }

    @JvmStatic
    fun d(message: String?) {
        when (minLogLevel <= Log.DEBUG) {
            true -> Log.d(getLogTag(), message ?: "")
            false -> {}
        }
    }

    @JvmStatic
    fun i(message: String?) {
        when (minLogLevel <= Log.INFO) {
            true -> Log.i(getLogTag(), message ?: "")
            false -> {}
        }
    }

    @JvmStatic
    fun w(message: String?) {
        when (minLogLevel <= Log.WARN) {
            true -> Log.w(getLogTag(), message ?: "")
            false -> {}
        }
    }

    @JvmStatic
    fun e(message: String?) {
        when (minLogLevel <= Log.ERROR) {
            true -> Log.e(getLogTag(), message ?: "")
            false -> {}
        }
    }

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) {
        when (minLogLevel <= Log.ERROR) {
            true -> Log.e(throwable?.let {getLogTag(it)}, message ?: "", throwable)
            false -> {}
        }
    }

    fun setMinLogLevel(level: Int) {
        minLogLevel = level
    }

    fun v(function: KFunction<Any>, vararg arguments: Any?) {
        v(extractLogMessage(function, *arguments))
    }

    fun d(function: KFunction<Any>, vararg arguments: Any?) {
        d(extractLogMessage(function, *arguments))
    }

    fun i(function: KFunction<Any>, vararg arguments: Any?) {
        i(extractLogMessage(function, *arguments))
    }

    fun w(function: KFunction<Any>, vararg arguments: Any?) {
        w(extractLogMessage(function, *arguments))
    }

    fun e(function: KFunction<Any>, vararg arguments: Any?) {
        e(extractLogMessage(function, *arguments))
    }

}
