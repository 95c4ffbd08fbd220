package app.database3

import app.data.BikeDatabase
import app.transit.Database

object AppDatabaseManager {

    /**
     * Reading this before initDatabaseApp has run throws.
     */
    lateinit var databaseApp: BikeDatabase

    private var defaultRtmDatabase: Database? = null
    var overrideRtmDatabase: Database? = null
        private set

    //数据清理
    fun clearRtmDatabase(dbArgs: DbArgs) {
        RtmDatabaseManager.clearRtmDatabase(dbArgs)
    }


    //数据清理并重置
    fun resetRtmDatabase(dbArgs: DbArgs) {
        // Clearing the override makes getRtmDatabase fall back to the default.
        overrideRtmDatabase = null
        RtmDatabaseManager.clearRtmDatabase(dbArgs)
    }


    fun initDatabaseApp(dbArgs: DbArgs) {
        databaseApp = RtmDatabaseManager.buildAppDatabase(dbArgs)
    }

    fun initMainDatabase(dbArgs: DbArgs) = initDatabaseApp(dbArgs)

    //默认数据库
    fun initRtmDatabase(dbArgs: DbArgs) {
        defaultRtmDatabase = RtmDatabaseManager.buildRtmDatabase(dbArgs)
    }

    //覆写到新数据库
    fun initOverrideRtmDatabase(dbArgs: DbArgs) {
        overrideRtmDatabase = RtmDatabaseManager.buildRtmDatabase(dbArgs)
    }


    val rtmDatabase: Database
        // The override wins when set; otherwise initRtmDatabase must have run first, or !! throws.
        get() = overrideRtmDatabase ?: defaultRtmDatabase!!

    fun currentDatabase(): Database? = overrideRtmDatabase ?: defaultRtmDatabase

    fun openDatabase(): Database = rtmDatabase

}
