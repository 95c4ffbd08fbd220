/*
 * Builds a DataBaseIos from two strings, which fits StringPairCursorMapper's mapper type.
 */
package app.database

import app.data.DataBaseIos

internal object UpdateRecordFactory : (String, String) -> DataBaseIos {
    override operator fun invoke(updateDate: String, url: String): DataBaseIos =
        DataBaseIos(updateDate, url)
}
