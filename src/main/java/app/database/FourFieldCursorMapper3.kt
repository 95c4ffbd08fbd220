package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class FourFieldCursorMapper3<T>(private val mapper: (Long, String, String, String) -> T) : (b_2) -> T {
    /**
     * Reads columns 0 to 3 like FourFieldCursorMapper; nulls throw NullPointerException.
     */
    override operator fun invoke(cursor: b_2): T =
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!)
}
