/*
 * Fetches the trips for a query by delegating to MobileApi.getTrip, adding no caching or
 * filtering.
 */
package app.usecase

import api2.MobileApi
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs

class LoadPlanTripUseCase {
    /**
     * Forwards query unchanged to getTrip.
     */
    suspend fun loadPlanTrip(query: String): List<PlanTripTripWs> = MobileApi.getTrip(query)
}
