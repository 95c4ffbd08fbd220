package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class AltEntryCursorMapper<T>(private val mapper: (Long, String, String, Long, String?) -> T) : (b_2) -> T {
    /**
     * Same column layout as EntryCursorMapper: only column 4 may be null.
     */
    override operator fun invoke(cursor: b_2): T =
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getLong(3)!!, cursor.getString(4))
}
