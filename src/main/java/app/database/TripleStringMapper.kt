/*
 * Reads two required strings and a third that may be NULL, then calls the factory.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class TripleStringMapper<out T : Any>(private val factory: (String, String, String?) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = factory.invoke(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2))
}
