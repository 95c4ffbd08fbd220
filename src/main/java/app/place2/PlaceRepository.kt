/*
 * Reads, inserts, renames and deletes place rows in the app database, mapping each eight-column
 * row into a PlaceDb exposed as CompatLink. Lookups by label return every match. Lookups by
 * address, by id, or by the poi id and point type pair return null when nothing matches. Saving
 * inserts the row and then reloads it, so the caller gets the stored values including the new id.
 */
package app.place2

import compat.CompatLink
import app.database3.AppDatabaseManager
import app.db.PlaceDb

class PlaceRepository {
    private val outdoorDatabase = AppDatabaseManager.databaseApp
    private val outdoorQueries = outdoorDatabase.queries

    fun getPlacesByLabel(label: String): List<CompatLink> {
        return outdoorQueries.queryBlaBlaRides(label) { id, address, label, latitude, longitude, placeCde, pointType, roadNumber ->
            PlaceDb(
                id,
                address,
                label,
                latitude,
                longitude,
                placeCde,
                pointType,
                roadNumber
            )
        }.executeAsList()
    }

    /**
     * executeAsOneOrNull throws if more than one row matches, so the address is expected to
     * identify at most one place.
     */
    fun getPlaceByAddress(address: String): CompatLink? {
        return outdoorQueries.queryDravetorStations(address) { id, address, label, latitude, longitude, placeCde, pointType, roadNumber ->
            PlaceDb(
                id,
                address,
                label,
                latitude,
                longitude,
                placeCde,
                pointType,
                roadNumber
            )
        }.executeAsOneOrNull()
    }

    fun getPlaceById(id: Long): CompatLink? {
        return outdoorQueries.queryNearbyPlaces(id) { id, address, label, latitude, longitude, placeCde, pointType, roadNumber ->
            PlaceDb(
                id,
                address,
                label,
                latitude,
                longitude,
                placeCde,
                pointType,
                roadNumber
            )
        }.executeAsOneOrNull()
    }

    fun getPlaceByPoiId(poiIdPlace: String, pointType: Long): CompatLink? {
        return outdoorQueries.queryDravetorVehicles(poiIdPlace, pointType) { id, address, label, latitude, longitude, placeCde, pointType, roadNumber ->
            PlaceDb(
                id,
                address,
                label,
                latitude,
                longitude,
                placeCde,
                pointType,
                roadNumber
            )
        }.executeAsOneOrNull()
    }

    /**
     * Only PlaceDb instances are accepted; any other CompatLink implementation fails this cast
     * with a ClassCastException.
     */
    fun savePlace(pPlace: CompatLink): CompatLink {
        val pl = pPlace as PlaceDb
        // The id is not passed to the insert; the new row's id is recovered below from the max
        // value query.
        outdoorQueries.saveLocation(
            pl.address,
            pl.label,
            pl.latitude,
            pl.longitude,
            pl.poiId,
            pl.pointType,
            pl.roadNumber
        )
        // The maximum returned here is taken as the new row's id and loaded with the same query
        // getPlaceById uses. The max!! throws if it is null, and executeAsOne throws unless
        // exactly one row matches.
        outdoorQueries.observeBicycleStations().executeAsOne().let {
            val max = (it).max!!
            return outdoorQueries.queryNearbyPlaces(max) { id, address, label, latitude, longitude, placeCde, pointType, roadNumber ->
                PlaceDb(
                    id,
                    address,
                    label,
                    latitude,
                    longitude,
                    placeCde,
                    pointType,
                    roadNumber
                )
            }.executeAsOne()
        }
    }

    /**
     * The name goes first and the id second, following the query's parameter order.
     */
    fun renamePlace(id: Long, name: String) {
        outdoorQueries.updateStationTime(name, id)
    }

    fun delete(id: Long) {
        outdoorQueries.deleteById(id)
    }

}
