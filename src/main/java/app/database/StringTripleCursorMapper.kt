/*
 * Reads columns 0 and 1 as required strings and column 2 as an optional string, then passes all
 * three to the mapper.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class StringTripleCursorMapper<T>(private val mapper: (String, String, String?) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2))
}
