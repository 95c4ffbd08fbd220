package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class IdCursorMapper3<out T : Any>(private val factory: (Long?) -> T) : (b_2) -> T {
    /**
     * A null column 0 is passed on rather than rejected by !!.
     */
    override fun invoke(cursor: b_2): T = factory.invoke(cursor.getLong(0))
}
