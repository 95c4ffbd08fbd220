/*
 * Binds an optional id and three strings to parameters 1 to 4 of a prepared statement, and invoke
 * only forwards to bind so an instance can be passed as the statement-binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class EntryBinder(private val id: Long?,
                           private val first: String,
                           private val second: String,
                           private val third: String) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        // Only id is nullable, and it goes to bindLong unchanged; the three strings must be
        // non-null by their types.
        statement.bindLong(1, id)
        statement.bindString(2, first)
        statement.bindString(3, second)
        statement.bindString(4, third)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
