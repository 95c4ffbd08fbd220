/*
 * Binds three non-null strings at parameters 1 to 3 in the order given, and invoke only forwards
 * to bind so an instance can be passed as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ThreeStringBinder(private val first: String,
                                 private val second: String,
                                 private val third: String) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindString(1, first)
        statement.bindString(2, second)
        statement.bindString(3, third)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
