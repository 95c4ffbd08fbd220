/*
 * Fills the statement's first two parameters with two Strings, first then second.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class PairBinder2(
    private val first: String,
    private val second: String
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindString(1, first)
    _statement.bindString(2, second)
  }
}
