package app.database

import com.squareup.sqldelight.db.SqlCursor as b_2

internal class IdMappingAdapter<T>(private val mapper: (Long?) -> T) : (b_2) -> T {
    /**
     * There is no !! here, so a null in column 0 reaches the mapper as null.
     */
    override operator fun invoke(cursor: b_2): T = mapper(cursor.getLong(0))
}
