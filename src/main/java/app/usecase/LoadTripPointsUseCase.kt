/*
 * Fetches the points of one trip by delegating to MobileApi.getPlaces, adding no caching or
 * transformation of its own.
 */
package app.usecase

import api2.MobileApi
import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs

class LoadTripPointsUseCase {
    /**
     * Forwards tripId to getPlaces unchanged.
     */
    suspend fun loadTripPoints(tripId: String): TripPointsResponseWs = MobileApi.getPlaces(tripId)
}
