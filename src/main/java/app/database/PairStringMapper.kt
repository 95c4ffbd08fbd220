/*
 * Passes the row's first two columns to the factory as strings, and a NULL in either throws.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class PairStringMapper<out R : Any>(private val factory: (String, String) -> R) : (SqlCursor) -> R {
    override fun invoke(cursor: SqlCursor): R = factory.invoke(cursor.getString(0)!!, cursor.getString(1)!!)
}
