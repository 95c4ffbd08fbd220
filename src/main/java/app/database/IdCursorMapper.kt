/*
 * Passes the row's first column to the factory as a Long, keeping NULL as null.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class IdCursorMapper<out T : Any>(private val factory: (Long?) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = factory.invoke(cursor.getLong(0))
}
