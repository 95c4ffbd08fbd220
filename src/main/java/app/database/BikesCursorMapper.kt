/*
 * Turns one fourteen-column query row into a caller-chosen object by reading each column by
 * position and passing the values, in order, to the supplied factory.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class BikesCursorMapper<out T : Any>(
    private val factory: (Long, Long, String, String, String, Double, Double, Long, Long, Long, Long, Long, String, Long) -> T
) : (SqlCursor) -> T {

    /**
     * Columns are read by index 0 to 13, and a NULL in any column makes its !! throw.
     */
    override fun invoke(cursor: SqlCursor): T = factory(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getDouble(5)!!,
        cursor.getDouble(6)!!,
        cursor.getLong(7)!!,
        cursor.getLong(8)!!,
        cursor.getLong(9)!!,
        cursor.getLong(10)!!,
        cursor.getLong(11)!!,
        cursor.getString(12)!!,
        cursor.getLong(13)!!
    )
}
