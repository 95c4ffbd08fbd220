/*
 * Binds a non-null Long at parameter 1 and two strings at parameters 2 and 3, and invoke only
 * forwards to bind so an instance serves as the binding lambda.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LongStringPairBinder(private val id: Long,
                                    private val first: String,
                                    private val second: String) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        // Unlike the id in the other id binders, this id is non-null by its type.
        statement.bindLong(1, id)
        statement.bindString(2, first)
        statement.bindString(3, second)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
