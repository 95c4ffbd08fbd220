/*
 * Maps a six-column cursor row to a caller-chosen object and turns two integer columns into
 * booleans first.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class BlaBlaRideBikeCursorMapper<out T : Any>(private val factory: (String, Double, Double, Boolean, Boolean, Long) -> T) : (SqlCursor) -> T {

    // Boolean columns are stored as 0/1 integers.
    override fun invoke(cursor: SqlCursor): T = factory(
        cursor.getString(0)!!,
        cursor.getDouble(1)!!,
        cursor.getDouble(2)!!,
        cursor.getLong(3)!! == 1L,
        cursor.getLong(4)!! == 1L,
        cursor.getLong(5)!!
    )
}
