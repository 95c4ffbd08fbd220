/*
 * Reads columns 0 and 1 as non-null strings and hands them to the factory.
 */
package app.database

import com.squareup.sqldelight.db.SqlCursor

internal class PairStringMapper2<out R : Any>(private val factory: (String, String) -> R) : (SqlCursor) -> R {
    override fun invoke(cursor: SqlCursor): R = factory.invoke(cursor.getString(0)!!, cursor.getString(1)!!)
}
