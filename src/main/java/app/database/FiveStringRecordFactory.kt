/*
 * Builds a GlobalRtmMap from five strings in the order given, and it fits FiveStringCursorMapper's
 * mapper type.
 */
package app.database

import app.data.GlobalRtmMap

internal object FiveStringRecordFactory : (String, String, String, String, String) -> GlobalRtmMap {
    override operator fun invoke(updateDate: String, url1: String, url2: String, url3: String, url4: String): GlobalRtmMap =
        GlobalRtmMap(updateDate, url1, url2, url3, url4)
}
