/*
 * Reads and writes single string values by key through the app database's generated queries.
 */
package app.place2

import compat.CompatShim
import app.database3.AppDatabaseManager
import app.db.UserDataDb
import logging.Logger as AppLogger

class KeyValueStore {
    private val store = AppDatabaseManager.databaseApp
    private val dao = store.queries

    /**
     * Rows are mapped to UserDataDb. Returns null when no row matches the key, and
     * executeAsOneOrNull throws if more than one does.
     */
    fun getValue(pKey: String): CompatShim? {
        val lData = dao.queryStationsByName(pKey) { key, value ->
            UserDataDb(
                key, value
            )
        }
        AppLogger.i("lData = $lData")
        AppLogger.i("lData execute = ${lData.executeAsOneOrNull()}")
        return lData.executeAsOneOrNull()
    }

    fun setValue(pKey: String, pValue: String) {
        dao.saveParking(pKey, pValue)
    }
}
