package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal object LongIdCursorMapper : (b_2) -> Long {
    /**
     * Reads column 0 only and throws NullPointerException when it is null.
     */
    override operator fun invoke(cursor: b_2): Long = cursor.getLong(0)!!
}
