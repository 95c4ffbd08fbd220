/*
 * Converts a public transport ride's steps into an ordered list of stations: the first step's
 * departure site, then every step's arrival site, so n steps give n+1 stations. doExecute returns
 * an empty list when params or the ride is null. A ride with null or no steps also gives an empty
 * list.
 */
package app.itinerary4

import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripPTRideWs
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.StationLePiloteVo
import usecase2.UseCase

class PtRideStationsBuilder : UseCase<PtRideStationsBuilder.PtRideParams, List<StationLePiloteVo>>() {

    data class PtRideParams(val pTRide: PlanTripPTRideWs?)

    private fun buildStations(pTRide: PlanTripPTRideWs): List<StationLePiloteVo> {
        val list = mutableListOf<StationLePiloteVo>()
        pTRide.steps.orEmpty().forEach {
            // The first step also contributes its departure station
            if (list.isEmpty()) {
                // A missing site or position falls back to coordinates 0.0, 0.0 and an empty name.
                // Every station starts with alreadyPass false.
                val departureSite = it.departure?.site
                list.add(
                    StationLePiloteVo(
                        coordinates = LatLngVo(
                            departureSite?.position?.latitude ?: 0.0,
                            departureSite?.position?.longitude ?: 0.0
                        ),
                        name = departureSite?.name ?: "",
                        alreadyPass = false
                    )
                )
            }
            val site = it.arrival?.site
            list.add(
                StationLePiloteVo(
                    coordinates = LatLngVo(site?.position?.latitude ?: 0.0, site?.position?.longitude ?: 0.0),
                    name = site?.name ?: "",
                    alreadyPass = false
                )
            )
        }
        return list
    }

    override suspend fun doExecute(params: PtRideParams?): List<StationLePiloteVo> {
        val pTRide = params?.pTRide ?: return emptyList()

        return buildStations(pTRide)
    }
}
