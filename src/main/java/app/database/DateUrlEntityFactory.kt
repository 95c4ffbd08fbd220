/*
 * Builds a DataBaseAndroid from an update date and a URL, in that order.
 */
package app.database

import app.data.DataBaseAndroid

internal object DateUrlEntityFactory : (String, String) -> DataBaseAndroid {
    override operator fun invoke(updateDate: String, url: String) = DataBaseAndroid(updateDate, url)
}
