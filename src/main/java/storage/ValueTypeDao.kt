package storage

import app.database3.AppDatabaseManager
import app.db.FavoriteDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The Favorite table of the user database: each favourite is a value under its type, in an order. */
class ValueTypeDao {
    private val queries get() = AppDatabaseManager.databaseApp.queries

    /** Adds the favourite at the given place, or after the last one of its type, and returns it. */
    fun addTag(value: String, type: String, order: Long?): FavoriteDb {
        val place = order ?: ((queries.observeFavoriteById(type).executeAsOneOrNull()?.max ?: -1L) + 1)
        queries.updateVehicleStatus(value, type, place)
        return findTags(value, type).last()
    }

    fun observeCount(): Flow<Long> = flow { emit(queries.observeLastUpdate().executeAsOne()) }

    fun getTagsByType(type: String): List<FavoriteDb> =
        queries.queryRelays(type) { id, value, favType, favOrder, date -> FavoriteDb(id, value, favType, favOrder ?: 0L, date) }
            .executeAsList()

    fun removeTag(value: String, type: String) = queries.deleteFavorite(type, value)

    fun findTags(value: String, type: String): List<FavoriteDb> =
        queries.queryMapItemsByType(type, value) { id, favValue, favType, favOrder, date ->
            FavoriteDb(id, favValue, favType, favOrder ?: 0L, date)
        }.executeAsList()

    /** Moves an existing favourite to the given place in its list. */
    fun updateTag(value: String, type: String, order: Long) = queries.saveRelay(order, value, type)
}
