/*
 * Reads and writes rows of the user database's History table through the shared query set, mapping
 * each row's four columns into a HistoryDb.
 */
package app.store

import app.database3.AppDatabaseManager
import app.db.HistoryDb
import com.dalsanex.rtm.data.repository.interfaces.app.HistoryRepository
import data.repository.BaseRepository

/** The History table of the user database. */
class SettingsStore : BaseRepository(), HistoryRepository {
    /**
     * A getter, so each access fetches the queries from AppDatabaseManager again instead of
     * keeping them.
     */
    private val queries get() = AppDatabaseManager.databaseApp.queries

    override fun addHistory(value: String, type: String) = queries.saveAlert(value, type)

    override fun deleteHistory(type: String, value: String) = queries.saveVehicle(type, value)

    /**
     * Keeps only the first matching row; no match gives null.
     */
    override fun findHistory(value: String, type: String): HistoryDb? =
        queries.queryMapItems(value, type) { id, v, t, date -> HistoryDb(id, v, t, date) }.executeAsList().firstOrNull()

    override fun getHistory(type: String): List<HistoryDb> =
        queries.queryLinesByName(type) { id, v, t, date -> HistoryDb(id, v, t, date) }.executeAsList()
}
