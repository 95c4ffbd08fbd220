/*
 * Serves bike station lists, either from the in-memory BikeManager cache or from a fresh remote
 * fetch that also refreshes the cache. getCachedStations therefore returns what the last completed
 * getStations stored.
 */
package bikes

import app.bikes.BikeManager
import com.dalsanex.rtm.data.repository.interfaces.jcdecaux.BikesRepository
import model.BicycleStationState
import remote.BikesRemoteSource
import data.repository.BaseRepository

class BikesRepositoryImpl : BaseRepository(), BikesRepository {

    private var bikesSource = BikesRemoteSource()
    private var cache = BikeManager()

    override suspend fun getCachedStations(): List<Any> {
        return cache.getBikes()
    }

    override suspend fun getStations(): List<Any> {
        val bikes = bikesSource.fetchBikes()
        // Clearing happens only after the fetch returns, so a failed fetch leaves the previous
        // cache intact.
        cache.clearBikes()
        cache.storeAvailableBikes(bikes)
        return bikes
    }
}
