/*
 * Maps a ten-column cursor row to a caller-chosen object, reading longs, strings and doubles by
 * position in the order the factory expects.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class StationDravetorCursorMapper<out T : Any>(private val factory: (Long, String, String, Long, Double, Double, String, Long, String, Long) -> T) : (SqlCursor) -> T {
    /**
     * A NULL in any column throws at its !!.
     */
    override fun invoke(cursor: SqlCursor): T = factory(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getLong(3)!!,
        cursor.getDouble(4)!!,
        cursor.getDouble(5)!!,
        cursor.getString(6)!!,
        cursor.getLong(7)!!,
        cursor.getString(8)!!,
        cursor.getLong(9)!!
    )
}
