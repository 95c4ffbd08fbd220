/*
 * Binds a single Long id to the statement's first parameter.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LongBinder1(
    private val id: Long
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindLong(1, id)
  }
}
