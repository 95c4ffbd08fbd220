package app.database3

import app.data.BikeDatabase
import app.transit.Database
import com.squareup.sqldelight.db.SqlDriver as DatabaseBuilder

object RtmDatabaseManager {
    /**
     * These hold the last builders made; each build call overwrites them.
     */
    private var appDatabase: DatabaseBuilder? = null
    private var rtmDatabase: DatabaseBuilder? = null

    fun clearRtmDatabase(dbArgs: DbArgs) {
        // Building replaces the stored builder, so close() below acts on the one just used to
        // clear.
        buildRtmDatabase(dbArgs).queries.clearAllTables()
        rtmDatabase?.close()
    }


    fun buildAppDatabase(dbArgs: DbArgs): BikeDatabase {
        val builder = createAppDatabase(dbArgs)
        appDatabase = builder
        return  BikeDatabase.create(builder)
    }

    fun buildRtmDatabase(dbArgs: DbArgs): Database {
        val builder = createRtmDatabase(dbArgs)
        rtmDatabase = builder
        return  Database.create(builder)
    }
}
