/*
 * Writes, reads and clears BlaBlaRideBike rows through the user database's generated queries. Each
 * call to store writes one row per bike, and load maps six columns into a BlaBlaRideBikeDb.
 */
package storage

import app.bikes2.BlaBlaRideBikeDb
import app.data.BlaBlaRideBike
import app.database3.AppDatabaseManager

/** The BlaBlaRideBike table of the user database. */
class BikeStore {
    /**
     * This is a getter, so each use reads the current database from AppDatabaseManager.
     */
    private val queries get() = AppDatabaseManager.databaseApp.queries

    fun store(bikes: List<BlaBlaRideBike>) = bikes.forEach { queries.registerListener(it) }

    fun load(): List<BlaBlaRideBikeDb> =
        queries.queryTrips { id, latitude, longitude, isReserved, isDisabled, battery ->
            BlaBlaRideBikeDb(id, latitude, longitude, isReserved, isDisabled, battery)
        }.executeAsList()

    fun clear() = queries.refreshCache()
}
