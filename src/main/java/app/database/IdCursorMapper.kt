package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class IdCursorMapper<out T : Any>(private val factory: (Long?) -> T) : (b_2) -> T {
    /**
     * There is no !! here, so a null column 0 reaches the factory as null.
     */
    override fun invoke(cursor: b_2): T = factory.invoke(cursor.getLong(0))
}
