/*
 * Keeps the app database and the RTM transit database, both built through RtmDatabaseManager. An
 * override RTM database, once set, takes the place of the default until resetRtmDatabase sets it
 * back to null.
 */
package app.database3

import app.data.BikeDatabase
import app.transit.Database

object AppDatabaseManager {

    /**
     * Reading this before initDatabaseApp or initMainDatabase has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var databaseApp: BikeDatabase

    private var defaultRtmDatabase: Database? = null
    var overrideRtmDatabase: Database? = null
        private set

    //数据清理
    fun clearRtmDatabase(args: DbArgs) {
        RtmDatabaseManager.clearRtmDatabase(args)
    }


    //数据清理并重置
    fun resetRtmDatabase(args: DbArgs) {
        overrideRtmDatabase = null
        RtmDatabaseManager.clearRtmDatabase(args)
    }


    fun initDatabaseApp(args: DbArgs) {
        databaseApp = RtmDatabaseManager.buildAppDatabase(args)
    }

    fun initMainDatabase(args: DbArgs) = initDatabaseApp(args)

    //默认数据库
    fun initRtmDatabase(args: DbArgs) {
        defaultRtmDatabase = RtmDatabaseManager.buildRtmDatabase(args)
    }

    //覆写到新数据库
    fun initOverrideRtmDatabase(args: DbArgs) {
        overrideRtmDatabase = RtmDatabaseManager.buildRtmDatabase(args)
    }


    /**
     * Throws NullPointerException if neither initRtmDatabase nor initOverrideRtmDatabase has run;
     * currentDatabase returns null in that case instead.
     */
    val rtmDatabase: Database
        get() = overrideRtmDatabase ?: defaultRtmDatabase!!

    fun currentDatabase(): Database? = overrideRtmDatabase ?: defaultRtmDatabase

    fun openDatabase(): Database = rtmDatabase

}
