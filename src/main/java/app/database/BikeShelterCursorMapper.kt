/*
 * Turns one seventeen-column cursor row into a caller-chosen T. It reads each column by its
 * 0-based index and passes them in order to create.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class BikeShelterCursorMapper<T : Any>(

    private val create: (Long, String, String, String, String, String, String, Double, String, Double, String, String, String, String, String, String, String) -> T

) : (SqlCursor) -> T {

    /**
     * Every column goes through !!, so a SQL NULL in any of them throws. Index 0 is a Long, and 7
     * and 9 are doubles.
     */
    override fun invoke(cursor: SqlCursor): T = create(

        cursor.getLong(0)!!,

        cursor.getString(1)!!,

        cursor.getString(2)!!,

        cursor.getString(3)!!,

        cursor.getString(4)!!,

        cursor.getString(5)!!,

        cursor.getString(6)!!,

        cursor.getDouble(7)!!,

        cursor.getString(8)!!,

        cursor.getDouble(9)!!,

        cursor.getString(10)!!,

        cursor.getString(11)!!,

        cursor.getString(12)!!,

        cursor.getString(13)!!,

        cursor.getString(14)!!,

        cursor.getString(15)!!,

        cursor.getString(16)!!

    )

}
