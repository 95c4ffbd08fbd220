/*
 * Formats epoch milliseconds with one of three patterns. A new SimpleDateFormat is built for each
 * call, using the default locale and time zone.
 */
package com.veldalia.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the gateway's epoch-millisecond dates for logs and screens.
 */
object WMDateFormatter {

    enum class Pattern(val value: String) {
        DATE_TIME("dd/MM/yyyy HH:mm:ss"),
        ONLY_DATE("dd/MM/yyyy"),
        ONLY_TIME("HH:mm:ss")
    }

    @JvmStatic
    fun dateToString(dateTime: Long, pattern: Pattern): String =
        SimpleDateFormat(pattern.value, Locale.getDefault()).format(Date(dateTime))
}
