/*
 * Reads a row as an id, a required string and an optional string, then calls the factory.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class LongTripleMapper<out T : Any>(private val factory: (Long, String, String?) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = factory.invoke(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2))
}
