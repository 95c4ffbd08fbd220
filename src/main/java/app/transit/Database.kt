/*
 * Database entry point: exposes queries and builds the schema or an instance from a SqlDriver
 * through app.database2 helpers.
 */
package app.transit

import app.database2.getSchema
import app.database2.newDatabase
import com.squareup.sqldelight.db.SqlDriver

interface Database {
    val queries: QueryDao
    companion object {
        fun schema(): SqlDriver.Schema = Database::class.getSchema()
        fun create(driver: SqlDriver): Database = Database::class.newDatabase(driver)
    }
}
