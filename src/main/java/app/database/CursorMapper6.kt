/*
 * Hands columns 0 to 3, a Long and three Strings, to create as read, so a NULL arrives as null.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class CursorMapper6<T : Any>(
    private val create: (Long?, String?, String?, String?) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = create(
    cursor.getLong(0),
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3)
  )
}
