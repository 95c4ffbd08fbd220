package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement as e_2

internal class OneStringBinder2(private val value: String) : (e_2) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: e_2) {
        statement.bindString(1, value)
    }

    /**
     * invoke lets this be passed anywhere an (e_2) -> Unit is expected.
     */
    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
