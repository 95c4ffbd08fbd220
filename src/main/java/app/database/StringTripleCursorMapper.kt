package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class StringTripleCursorMapper<T>(private val mapper: (String, String, String?) -> T) : (b_2) -> T {
    /**
     * Columns 0 and 1 are required, but column 2 may come back null.
     */
    override operator fun invoke(cursor: b_2): T =
        mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2))
}
