/*
 * Builds T from an eight-column row. Columns 5 and 7 may be NULL and pass through as null, while a
 * NULL in any other column throws at its !!.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class CursorMapper10<T : Any>(

    private val create: (Long, String, String, Double, Double, String?, Long, Long?) -> T

) : (SqlCursor) -> T {

    override fun invoke(cursor: SqlCursor): T = create(

        cursor.getLong(0)!!,

        cursor.getString(1)!!,

        cursor.getString(2)!!,

        cursor.getDouble(3)!!,

        cursor.getDouble(4)!!,

        cursor.getString(5),

        cursor.getLong(6)!!,

        cursor.getLong(7)

    )

}
