package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement as e_2

/**
 * Holds one string for index 1, and invoke only delegates to bind.
 */
internal class OneStringBinder(private val value: String) : (e_2) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: e_2) {
        statement.bindString(1, value)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
