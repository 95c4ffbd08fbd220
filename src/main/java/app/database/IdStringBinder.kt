/*
 * Binds an optional id at parameter 1 and three strings at parameters 2 to 4, and invoke only
 * forwards to bind so an instance can be used as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class IdStringBinder(private val id: Long?,
                              private val first: String,
                              private val second: String,
                              private val third: String) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        // Only id is nullable here, and it is passed to bindLong as it is.
        statement.bindLong(1, id)
        statement.bindString(2, first)
        statement.bindString(3, second)
        statement.bindString(4, third)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
