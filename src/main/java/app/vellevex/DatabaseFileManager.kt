/*
 * Wraps three AppDatabaseManager calls, each given a DbArgs built from the held context and a
 * database file name.
 */
package app.vellevex

import android.content.Context
import app.database3.AppDatabaseManager
import app.database3.DbArgs

// Helper to manage database file
class DatabaseFileManager(
    private val context: Context
) {

    fun installDatabase(dbName: String) {
        AppDatabaseManager.resetRtmDatabase(
            args = DbArgs(context, dbName)
        )
    }

    /**
     * Always targets the fixed database_rtm.db name, whatever name the other methods receive.
     */
    fun deleteDefaultDatabase() {
        AppDatabaseManager.clearRtmDatabase(
            args = DbArgs(context, "database_rtm.db")
        )
    }

    /**
     * Passes dbName to AppDatabaseManager.initOverrideRtmDatabase.
     */
    fun deleteDatabase(dbName: String) {
        AppDatabaseManager.initOverrideRtmDatabase(
            args = DbArgs(context, dbName)
        )
    }
}
