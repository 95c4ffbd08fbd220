package app.transit

import app.database2.getSchema
import app.database2.newDatabase
import com.squareup.sqldelight.db.SqlDriver as c_2

interface Database {
    val queries: QueryDao
    /**
     * Both companion helpers are passed Database::class rather than an instance.
     */
    companion object {
        fun schema(): c_2.Schema = Database::class.getSchema()
        fun create(driver: c_2): Database = Database::class.newDatabase(driver)
    }
}
