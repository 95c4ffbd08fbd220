package app.database

import yk.e_2

internal class LongStringBinder(
    private val arg1: Long?,
    private val arg2: Long?,
    private val arg3: String,
    private val arg4: String,
    private val arg5: String
) : (e_2) -> Unit {

    override fun invoke(statement: e_2): Unit {
        this.bindArgs(statement)
    }

    /**
     * Indexes 1 and 2 take nullable Longs through b; indexes 3 to 5 take Strings through c.
     */
    private fun bindArgs(statement: e_2) {
        statement.b(1, arg1)
        statement.b(2, arg2)
        statement.c(3, arg3)
        statement.c(4, arg4)
        statement.c(5, arg5)
    }
}
