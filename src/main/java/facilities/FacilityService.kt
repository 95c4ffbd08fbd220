package facilities

import app.usecase.LoadPlanTripUseCase
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs
import data.repository.BaseRepository
import trip.PlanTripService

/** The trips that the back-end plans for a query; nothing of them is stored. */
class FacilityService : BaseRepository(), PlanTripService {
    private val remoteSource = LoadPlanTripUseCase()

    override suspend fun planTrip(query: String): List<PlanTripTripWs> = remoteSource.loadPlanTrip(query)
}
