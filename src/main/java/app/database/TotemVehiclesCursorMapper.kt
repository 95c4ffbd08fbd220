/*
 * Maps a ten-column row to a T. Column 1 is read as a string, columns 7 and 8 as doubles and the
 * others as Longs, and any NULL among them throws.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class TotemVehiclesCursorMapper<T>(private val mapper: (Long, String, Long, Long, Long, Long, Long, Double, Double, Long) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getLong(2)!!, cursor.getLong(3)!!, cursor.getLong(4)!!, cursor.getLong(5)!!, cursor.getLong(6)!!, cursor.getDouble(7)!!, cursor.getDouble(8)!!, cursor.getLong(9)!!)
}
