package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class StringPairCursorMapper<T>(private val mapper: (String, String) -> T) : (b_2) -> T {
    /**
     * Columns 0 and 1 must both be non-null, or NullPointerException is thrown.
     */
    override operator fun invoke(cursor: b_2): T =
        mapper(cursor.getString(0)!!, cursor.getString(1)!!)
}
