/*
 * Holds five strings and, each time it is invoked with a prepared statement, binds them to
 * parameters 1 through 5 in constructor order.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class FiveStringBinder(
    private val arg1: String,
    private val arg2: String,
    private val arg3: String,
    private val arg4: String,
    private val arg5: String
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement): Unit {
        this.bindArgs(statement)
    }

    /**
     * Parameter indexes start at 1, so arg1 fills the first placeholder of the statement.
     */
    private fun bindArgs(statement: SqlPreparedStatement) {
        statement.bindString(1, arg1)
        statement.bindString(2, arg2)
        statement.bindString(3, arg3)
        statement.bindString(4, arg4)
        statement.bindString(5, arg5)
    }
}
