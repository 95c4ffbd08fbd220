/*
 * Builds a VendeursCsv from two strings and an optional third, which fits
 * StringTripleCursorMapper's mapper type.
 */
package app.database

import app.data.VendeursCsv

internal object TripleRecordFactory : (String, String, String?) -> VendeursCsv {
    override operator fun invoke(updateDate: String, url: String, url_RTM: String?): VendeursCsv =
        VendeursCsv(updateDate, url, url_RTM)
}
