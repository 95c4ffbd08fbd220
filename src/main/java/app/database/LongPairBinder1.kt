/*
 * Binds two Strings to parameters 1 and 2 and a Long to parameter 3, in that order.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LongPairBinder1(
    private val first: String,
    private val second: String,
    private val third: Long
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindString(1, first)
    _statement.bindString(2, second)
    _statement.bindLong(3, third)
  }
}
