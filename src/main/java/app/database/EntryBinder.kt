package app.database

import yk.e_2

internal class EntryBinder(private val id: Long?,
                           private val first: String,
                           private val second: String,
                           private val third: String) : (e_2) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: e_2) {
        // id may be null and is handed to b as is; the strings take indexes 2 to 4.
        statement.b(1, id)
        statement.c(2, first)
        statement.c(3, second)
        statement.c(4, third)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
