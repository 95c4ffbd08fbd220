/*
 * Searches places matching a free-text query. A JSON query is built around a reference point, sent
 * to the place repository, and the response is mapped to PlaceVo and ordered by place type. The
 * reference point is the caller's position when one is given and it lies within the distance limit
 * of the default point; otherwise the default point is used.
 */
package app.itinerary4

import api2.JsonObjectBuilder
import app.di2.AppModule
import app.itinerary.DistanceUseCase
import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError as Failure
import logging.Logger as AppLogger
import mapper3.PlaceMapper
import org.kodein.di.instance
import repository.PlaceRepository
import usecase2.UseCase

class SearchTripPointsUseCase :
    UseCase<SearchTripPointsUseCase.Params, List<PlaceVo>>() {

    private val tripPointRepository: PlaceRepository by AppModule.module.instance()
    private val calculateDistanceUseCase: DistanceUseCase by AppModule.module.instance()
    private val mapper: PlaceMapper by AppModule.module.instance()

    // Use Marseille location as default lat / lon
    private val defaultLatitude = 43.296398
    private val defaultLongitude = 5.37

    data class Params(val query: String, val currentPosition: PlaceVo?)

    private fun buildQuery(params: Params): String {
        val jsonBuilder = JsonObjectBuilder("").apply {
            // A missing position falls back to the default coordinates, so the distance is then
            // measured from the default point to itself.
            var lat = params.currentPosition?.latitude ?: defaultLatitude
            var lng = params.currentPosition?.longitude ?: defaultLongitude
            val distance = calculateDistanceUseCase.executeSync(
                DistanceUseCase.Params(
                    lat,
                    lng,
                    defaultLatitude,
                    defaultLongitude
                )
            )
            // Fall back to the default location when the position is too far from it
            if (distance > 200f) {
                // Latitude and longitude are reset together, so the two always come from the same
                // point.
                lat = defaultLatitude
                lng = defaultLongitude
            }
            add(JsonObjectBuilder.Field("search", params.query))
            // At most 5 results are requested.
            add(JsonObjectBuilder.Field("limit", 5))
            add(JsonObjectBuilder.Field("lat", lat))
            add(JsonObjectBuilder.Field("lon", lng))
            // The same chosen point is also sent as one "lat,lon" string, for example
            // "43.296398,5.37" after a fallback.
            add(JsonObjectBuilder.Field("userlatlon", "$lat,$lng"))
            add(JsonObjectBuilder.Field("isType", "ALL"))
        }
        return "{ ${jsonBuilder.build()} }"
    }

    override suspend fun doExecute(params: Params?): List<PlaceVo> {
        if (params == null) throw Failure.MissingParams
        val query = buildQuery(params)
        val tripPointsResponse = tripPointRepository.search(query)
        // A TripPointsResponseWs with status code 300 short-circuits to an empty list without
        // mapping. Any other response goes to the mapper.
        if (tripPointsResponse is TripPointsResponseWs && tripPointsResponse.statusCode == 300) {
            return emptyList()
        }
        val places = mapper.mapToList(tripPointsResponse, PlaceVo::class)
        // sortedWith is stable, so places with equal type order keep the mapper's order. The
        // sorted list is logged before it is returned.
        return places.sortedWith(PlaceTypeComparator()).also { AppLogger.d(it.toString()) }
    }

    class PlaceTypeComparator : Comparator<PlaceVo> {
        override fun compare(place0: PlaceVo, place1: PlaceVo): Int {
            // Sorts ascending by the type's order value.
            return compareValues(place0.type.order, place1.type.order)
        }
    }
}
