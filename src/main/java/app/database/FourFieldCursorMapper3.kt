/*
 * Reads column 0 as a Long and columns 1 to 3 as strings, all of them required non-null, and
 * passes them to the mapper.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class FourFieldCursorMapper3<T>(private val mapper: (Long, String, String, String) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!)
}
