/*
 * Reads column 0 of the row as a Long and throws if it is NULL.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal object FirstIdCursorMapper : (SqlCursor) -> Long {
    override operator fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
