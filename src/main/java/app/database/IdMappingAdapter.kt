/*
 * Passes column 0 to the mapper as a nullable Long, so a NULL reaches it without throwing.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class IdMappingAdapter<T>(private val mapper: (Long?) -> T) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T = mapper(cursor.getLong(0))
}
