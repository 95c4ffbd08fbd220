/*
 * Binds two non-null strings at parameters 1 and 2 in the order given, and invoke only forwards to
 * bind so an instance can serve as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TwoStringBinder(private val first: String,
                               private val second: String) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindString(1, first)
        statement.bindString(2, second)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
