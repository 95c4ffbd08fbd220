/*
 * Keeps two strings and, on every invoke, binds them to the statement's first and second
 * parameters.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TwoStringBinder22(
    private val arg1: String,
    private val arg2: String
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement): Unit {
        this.bindArgs(statement)
    }

    private fun bindArgs(statement: SqlPreparedStatement) {
        // Indexes start at 1, so arg2 fills the second placeholder.
        statement.bindString(1, arg1)
        statement.bindString(2, arg2)
    }
}
