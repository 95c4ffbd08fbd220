package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement as e_2

internal class IdStringLongBinder(private val name: String,
                                  private val id: Long) : (e_2) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: e_2) {
        // The string comes first at index 1, and the Long id follows at index 2.
        statement.bindString(1, name)
        statement.bindLong(2, id)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
