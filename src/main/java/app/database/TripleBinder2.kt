/*
 * Holds three Strings and, when invoked on a prepared statement, binds them to its first three
 * parameters in the order given.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TripleBinder2(

    private val first: String,

    private val second: String,

    private val third: String

) : (SqlPreparedStatement) -> Unit {

    override fun invoke(_statement: SqlPreparedStatement) {

        _statement.bindString(1, first)

        _statement.bindString(2, second)

        _statement.bindString(3, third)

    }

}
