package app.transit

import app.database2.getSchema
import app.database2.newDatabase
import yk.c_2

interface Database {
    fun queries(): QueryDao
    /**
     * Both companion helpers are passed Database::class rather than an instance.
     */
    companion object {
        fun schema(): c_2.b_2 = getSchema(Database::class)
        fun create(driver: c_2): Database = newDatabase(Database::class, driver)
    }
}
