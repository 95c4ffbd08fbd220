package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OneStringBinder2(private val value: String) : (SqlPreparedStatement) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindString(1, value)
    }

    /**
     * invoke lets this be passed anywhere an (SqlPreparedStatement) -> Unit is expected.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
