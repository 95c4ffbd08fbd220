package app.database

import com.squareup.sqldelight.db.SqlPreparedStatement as e_2

internal class ThreeStringBinder(private val first: String,
                                 private val second: String,
                                 private val third: String) : (e_2) -> Unit {
    // Binds the values in order, starting at parameter index 1.
    fun bind(statement: e_2) {
        // Indexes follow constructor order, so swapping these calls would move values to different
        // indexes.
        statement.bindString(1, first)
        statement.bindString(2, second)
        statement.bindString(3, third)
    }

    override fun invoke(statement: e_2) {
        bind(statement)
    }
}
