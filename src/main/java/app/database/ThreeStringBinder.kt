package app.database

import yk.e_2

internal class ThreeStringBinder(private val first: String,
                                 private val second: String,
                                 private val third: String) : (e_2) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: e_2) {
        // Indexes follow constructor order, so swapping these calls would move values to different
        // indexes.
        statement.c(1, first)
        statement.c(2, second)
        statement.c(3, third)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
