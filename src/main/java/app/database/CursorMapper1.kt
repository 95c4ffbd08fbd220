/*
 * Maps a row's first five columns, two Longs then three Strings, to T without !!, so NULL columns
 * reach create as null.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class CursorMapper1<T : Any>(
    private val create: (Long?, Long?, String?, String?, String?) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = create(
    cursor.getLong(0),
    cursor.getLong(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4)
  )
}
