package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement as e_2

/**
 * Behaves the same as OneStringBinder and OneStringBinder2.
 */
internal class OneStringBinder3(private val value: String) : (e_2) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: e_2) {
        statement.bindString(1, value)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
