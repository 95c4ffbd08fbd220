/*
 * Reads columns 0 to 4 as strings and passes them to the mapper; each must be non-null, or the
 * read throws.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class FiveStringCursorMapper<T>(private val mapper: (String, String, String, String, String) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getString(4)!!)
}
