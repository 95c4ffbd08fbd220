package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class IdCursorMapper2<out T : Any>(private val factory: (Long?) -> T) : (b_2) -> T {
    /**
     * Column 0 is read without !!, so a null reaches the factory.
     */
    override fun invoke(cursor: b_2): T = factory.invoke(cursor.getLong(0))
}
