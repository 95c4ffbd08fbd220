/*
 * Binds the Long id first, at parameter 1, then the two Strings at parameters 2 and 3.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LongTripleBinder1(
    private val id: Long,
    private val first: String,
    private val second: String
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindLong(1, id)
    _statement.bindString(2, first)
    _statement.bindString(3, second)
  }
}
