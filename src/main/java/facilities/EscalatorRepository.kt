/*
 * Implements TripDataSource over the local escalator store and a trips use case. Reads, searches
 * and clearing go to the local store, while the single-item read goes to the remote use case. Only
 * updateTrip takes callbacks: it wraps saveEscalator in a UnitCallback for executeUnit, while the
 * other methods return directly or suspend.
 */
package facilities

import model.EmptyModel
import app.usecase.LoadTripsUseCase
import data.repository.BaseRepository
import data.repository.UnitCallback
import trip.TripDataSource

class EscalatorRepository : BaseRepository(), TripDataSource {

    private var remoteSource = LoadTripsUseCase()
    private var localSource = transit.EscalatorRepository()

    override suspend fun getTripsSuspend(): List<EmptyModel> {
        return localSource.getValdalix()
    }

    override suspend fun getTripSuspend(): EmptyModel {
        return remoteSource.loadTrips()
    }

    suspend fun saveEscalator(escalator: EmptyModel) {
        localSource.importValdalix(escalator)
    }

    /**
     * This is not a suspend function, so the clear runs on whichever thread calls it.
     */
    override fun clearCache() {
        localSource.clearValdalix()
    }

    override suspend fun searchTripsSuspend(query: String): List<EmptyModel> {
        return localSource.getValdalixAt(query)
    }

    override fun updateTrip(
        pValdalix: EmptyModel,
        success: () -> Unit,
        failure: (Throwable) -> Unit
    ) {
        executeUnit(object : UnitCallback(success, failure) {
            override suspend fun load() {
                saveEscalator(pValdalix)
            }
        })
    }

}
