/*
 * Builds T from three String columns at indices 0 to 2; a NULL in any of them throws at !!.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class CursorMapper3<T : Any>(
    private val create: (String, String, String) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = create(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!
  )
}
