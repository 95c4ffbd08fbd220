package trip

import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs

interface PlanTripService {
    suspend fun planTrip(query: String): List<PlanTripTripWs>
}
