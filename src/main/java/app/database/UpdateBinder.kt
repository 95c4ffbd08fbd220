/*
 * Binds seven values to parameters 1 to 7 in this order: two strings, two doubles, a string, a
 * required Long and then an optional Long. The SQL placeholders must follow that same order, and
 * invoke only forwards to bind.
 */
package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class UpdateBinder(private val first: String,
                            private val second: String,
                            private val amount1: Double,
                            private val amount2: Double,
                            private val third: String,
                            private val id: Long,
                            private val optionalId: Long?) : (SqlPreparedStatement) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: SqlPreparedStatement) {
        statement.bindString(1, first)
        statement.bindString(2, second)
        // The two amounts use bindDouble, so parameters 3 and 4 must take real values.
        statement.bindDouble(3, amount1)
        statement.bindDouble(4, amount2)
        statement.bindString(5, third)
        statement.bindLong(6, id)
        // optionalId is the only nullable value in this binder, and it is passed to bindLong
        // unchanged.
        statement.bindLong(7, optionalId)
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
