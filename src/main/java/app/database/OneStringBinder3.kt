/*
 * Binds one non-null string at parameter 1, and invoke forwards to bind so an instance can be used
 * as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OneStringBinder3(private val value: String) : (SqlPreparedStatement) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindString(1, value)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
