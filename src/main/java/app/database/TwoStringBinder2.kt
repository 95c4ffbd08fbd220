/*
 * Binds two strings to parameters 1 and 2 of a prepared statement each time it is invoked.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TwoStringBinder2(
    private val arg1: String,
    private val arg2: String
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement): Unit {
        this.bindArgs(statement)
    }

    private fun bindArgs(statement: SqlPreparedStatement) {
        // Order matters here: arg1 fills the first placeholder.
        statement.bindString(1, arg1)
        statement.bindString(2, arg2)
    }
}
