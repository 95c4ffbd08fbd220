package app.database

import yk.e_2

internal class TwoStringBinder22(
    private val arg1: String,
    private val arg2: String
) : (e_2) -> Unit {

    override fun invoke(statement: e_2): Unit {
        this.bindArgs(statement)
    }

    /**
     * Starts at index 1; swapping constructor arguments swaps their indexes.
     */
    private fun bindArgs(statement: e_2) {
        statement.c(1, arg1)
        statement.c(2, arg2)
    }
}
