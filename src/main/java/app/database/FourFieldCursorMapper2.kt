package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class FourFieldCursorMapper2<T>(private val mapper: (Long, String, String, String) -> T) : (b_2) -> T {
    /**
     * Reads the same columns as FourFieldCursorMapper; a null in any column throws.
     */
    override operator fun invoke(cursor: b_2): T =
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!)
}
