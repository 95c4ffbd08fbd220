/*
 * The companion builds the schema and a database instance from a SqlDriver through extension
 * functions on this interface's class; callers then reach statements through queries.
 */
package app.data

import app.database.create
import app.database.schema
import com.squareup.sqldelight.db.SqlDriver

interface BikeDatabase {
    companion object {
        fun schema(): SqlDriver.Schema = BikeDatabase::class.schema
        fun create(driver: SqlDriver): BikeDatabase = BikeDatabase::class.create(
                driver
        )
    }

    val queries: LocalStore
}
