/*
 * Binds a string at parameter 1 and a non-null Long at parameter 2, so the SQL must expect the
 * text before the number; invoke forwards to bind.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class IdStringLongBinder(private val name: String,
                                  private val id: Long) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindString(1, name)
        statement.bindLong(2, id)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
