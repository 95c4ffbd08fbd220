package app.database

import yk.e_2

internal class LongStringPairBinder(private val id: Long,
                                    private val first: String,
                                    private val second: String) : (e_2) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: e_2) {
        // Unlike EntryBinder, id here is a non-null Long, so index 1 is never passed null.
        statement.b(1, id)
        statement.c(2, first)
        statement.c(3, second)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
