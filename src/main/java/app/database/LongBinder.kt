package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement as e_2

internal class LongBinder(private val id: Long) : (e_2) -> Unit {
    // Binds the value at parameter index 1.
    fun bind(statement: e_2) {
        // id is a non-null Long, so index 1 is never passed null.
        statement.bindLong(1, id)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
