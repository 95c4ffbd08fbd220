/*
 * Serves EmptyModel trips: reads and searches suspend and return their result, while updateTrip
 * reports its outcome through success and failure callbacks.
 */
package trip

import model.EmptyModel

interface TripDataSource {
    suspend fun getTripsSuspend(): List<EmptyModel>

    fun updateTrip(trip: EmptyModel, success: () -> Unit, failure: (Throwable) -> Unit)

    suspend fun getTripSuspend(): EmptyModel

    suspend fun searchTripsSuspend(query: String): List<EmptyModel>

    fun clearCache()
}
