/*
 * Stores and reads car-share station rows through the user database's generated queries. save and
 * getAll fill missing fields with the same defaults.
 */
package app.localstore

import app.data.StationDravetor
import app.database3.AppDatabaseManager
import com.dalsanex.rtm.data.provider.network.model.dravetor.StationByCoordinatesWs
import model.TripModel

/** The StationDravetor table of the user database: the car-share stations last received. */
class LocalTripStore {
    /**
     * This is a getter, so databaseApp is read again on each use instead of being captured once.
     */
    private val queries get() = AppDatabaseManager.databaseApp.queries

    /** Stores each complete station of an operator's answer. */
    fun save(trip: TripModel) {
        (trip as? StationByCoordinatesWs)?.results.orEmpty().forEach {
            // return@forEach skips only this station, so one without stationId, name, latitude or
            // longitude is not stored. A missing city, remark or icon becomes an empty string, and
            // a missing id or type becomes 0. Any TripModel that isn't a StationByCoordinatesWs
            // stores nothing.
            queries.saveStation(StationDravetor(
                (it.stationId ?: return@forEach).toLong(), it.name ?: return@forEach, it.city.orEmpty(),
                (it.cityId ?: 0).toLong(), it.gpsLatitude ?: return@forEach, it.gpsLongitude ?: return@forEach,
                it.externalRemark.orEmpty(), (it.providerId ?: 0).toLong(), it.icon.orEmpty(), (it.type ?: 0).toLong()))
        }
    }

    fun clear() = queries.clearBlaBlaRides()

    fun getAll(): List<TripModel> =
        queries.queryTrafficItems { stationId, name, city, cityId, latitude, longitude, externalRemark, providerId, icon, type ->
            StationDravetor(stationId, name, city.orEmpty(), cityId ?: 0L, latitude, longitude, externalRemark.orEmpty(),
                providerId ?: 0L, icon.orEmpty(), type)
        }.executeAsList()
}
