package app.database

import yk.e_2

internal class EntryBinderWithIds(private val firstId: Long?,
                                  private val secondId: Long?,
                                  private val first: String,
                                  private val second: String,
                                  private val third: String) : (e_2) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: e_2) {
        // Both ids are nullable and fill indexes 1 and 2 before the strings, which therefore take
        // indexes 3 to 5.
        statement.b(1, firstId)
        statement.b(2, secondId)
        statement.c(3, first)
        statement.c(4, second)
        statement.c(5, third)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
