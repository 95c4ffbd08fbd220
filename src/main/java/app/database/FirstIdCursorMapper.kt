package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal object FirstIdCursorMapper : (b_2) -> Long {
    /**
     * Reads only column 0; a null there throws NullPointerException.
     */
    override operator fun invoke(cursor: b_2): Long = cursor.getLong(0)!!
}
