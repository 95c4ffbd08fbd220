package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpochDate(seconds: Long) : Date(seconds) {

    companion object {
        /**
         * Parse a date in RFC 2822 format to a Java date object
         *
         * @param isoDate [String] date (RFC 2822)
         * @return [Date] object, or null when the string is empty
         */
        fun parseIsoDate(isoDate: String): Date? {
            // Locale.ENGLISH lets day and month names parse on any device locale. Malformed
            // non-empty input throws ParseException.
            return if (isoDate.isEmpty()) null else SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(isoDate)
        }
    }

}
