/*
 * Binds two nullable longs to parameters 1 and 2 and three strings to parameters 3 to 5 of a
 * prepared statement when invoked.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LongStringBinder(
    private val arg1: Long?,
    private val arg2: Long?,
    private val arg3: String,
    private val arg4: String,
    private val arg5: String
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement): Unit {
        this.bindArgs(statement)
    }

    private fun bindArgs(statement: SqlPreparedStatement) {
        // The Long? values go to bindLong as they are, with no null check.
        statement.bindLong(1, arg1)
        statement.bindLong(2, arg2)
        statement.bindString(3, arg3)
        statement.bindString(4, arg4)
        statement.bindString(5, arg5)
    }
}
