/*
 * Reads only the first column as a Long and passes it on, so NULL reaches the factory.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class IdCursorMapper3<out T : Any>(private val factory: (Long?) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = factory.invoke(cursor.getLong(0))
}
