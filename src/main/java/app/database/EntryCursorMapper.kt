/*
 * Builds a T from one cursor row by passing columns 0 to 4 to the mapper; only column 4 may be
 * NULL, and a NULL in the others throws.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class EntryCursorMapper<T>(private val mapper: (Long, String, String, Long, String?) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getLong(3)!!, cursor.getString(4))
}
