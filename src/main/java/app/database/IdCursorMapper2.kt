/*
 * Hands column 0, read as a nullable Long, to the factory with no null check.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class IdCursorMapper2<out T : Any>(private val factory: (Long?) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = factory.invoke(cursor.getLong(0))
}
