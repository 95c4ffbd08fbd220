/*
 * Passes columns 0 and 1 to the mapper, reading both as strings that must not be NULL.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class StringPairCursorMapper<T>(private val mapper: (String, String) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(cursor.getString(0)!!, cursor.getString(1)!!)
}
