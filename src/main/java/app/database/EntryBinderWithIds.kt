/*
 * Binds two optional ids and then three strings to parameters 1 to 5, and invoke only forwards to
 * bind so an instance can serve as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class EntryBinderWithIds(private val firstId: Long?,
                                  private val secondId: Long?,
                                  private val first: String,
                                  private val second: String,
                                  private val third: String) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        // Both ids come before the strings, so the SQL must list its placeholders in that same
        // order.
        statement.bindLong(1, firstId)
        statement.bindLong(2, secondId)
        statement.bindString(3, first)
        statement.bindString(4, second)
        statement.bindString(5, third)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
