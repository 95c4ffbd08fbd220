/*
 * Reads column 0 of a row as a String and throws if it is NULL.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal object StringCursorMapper : (SqlCursor) -> String {
  override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
