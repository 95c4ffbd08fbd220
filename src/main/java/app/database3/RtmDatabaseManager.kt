package app.database3

import app.data.BikeDatabase
import app.transit.Database
import com.squareup.sqldelight.db.SqlDriver

object RtmDatabaseManager {
    /**
     * These hold the last drivers made; each build call overwrites them.
     */
    private var appDriver: SqlDriver? = null
    private var rtmDriver: SqlDriver? = null

    fun clearRtmDatabase(dbArgs: DbArgs) {
        // Building replaces the stored driver, so close() below acts on the one just used to
        // clear.
        buildRtmDatabase(dbArgs).queries.clearAllTables()
        rtmDriver?.close()
    }


    fun buildAppDatabase(dbArgs: DbArgs): BikeDatabase {
        val driver = createAppDatabase(dbArgs)
        appDriver = driver
        return  BikeDatabase.create(driver)
    }

    fun buildRtmDatabase(dbArgs: DbArgs): Database {
        val driver = createRtmDatabase(dbArgs)
        rtmDriver = driver
        return  Database.create(driver)
    }
}
