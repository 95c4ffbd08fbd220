/*
 * Builds a TheoricSheduleInPdf from an id, a URL and an optional version, in that order.
 */
package app.database

import app.data.TheoricSheduleInPdf

internal object LongUrlEntityFactory : (Long, String, String?) -> TheoricSheduleInPdf {
    override operator fun invoke(id: Long, url: String, version: String?) = TheoricSheduleInPdf(id, url, version)
}
