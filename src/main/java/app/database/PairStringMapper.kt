package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class PairStringMapper<out R : Any>(private val factory: (String, String) -> R) : (b_2) -> R {
    /**
     * Both columns must be non-null; a null throws NullPointerException.
     */
    override fun invoke(cursor: b_2): R = factory.invoke(cursor.getString(0)!!, cursor.getString(1)!!)
}
