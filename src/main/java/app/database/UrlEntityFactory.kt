/*
 * Builds a TarifsCsv from an update date, a URL and an optional version, in that order.
 */
package app.database

import app.data.TarifsCsv

internal object UrlEntityFactory : (String, String, String?) -> TarifsCsv {
    override operator fun invoke(updateDate: String, url: String, version: String?) = TarifsCsv(updateDate, url, version)
}
