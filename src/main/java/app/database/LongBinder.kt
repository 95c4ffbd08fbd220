/*
 * Binds one non-null Long at parameter 1, and invoke forwards to bind so an instance can be passed
 * as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LongBinder(private val id: Long) : (SqlPreparedStatement) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindLong(1, id)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
