/*
 * Merges favorites filtered by name with trip points from SearchTripPointsUseCase into one list,
 * favorites first, and runs both sources through executeSync.
 */
package app.place3

import app.di2.AppModule
import app.itinerary4.SearchTripPointsUseCase
import app.place.FavoritePlacesLoader
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import java.util.concurrent.atomic.AtomicReference
import org.kodein.di.instance
import usecase2.UseCase

class SearchPlacesUseCase : UseCase<SearchPlacesUseCase.Params, List<PlaceVo>>() {

    /**
     * When favQuery is set it replaces query for the favorites filter; searchFav false skips
     * favorites, and currentPosition goes only to the trip-point search.
     */
    data class Params(
        val query: String,
        val favQuery: String? = null,
        val searchFav: Boolean = true,
        val currentPosition: PlaceVo? = null
    )

    private val searchTripPointsUseCase by AppModule.di().instance<SearchTripPointsUseCase>()
    private val getFavoritePlacesUseCase by AppModule.di().instance<FavoritePlacesLoader>()

    override suspend fun doExecute(params: Params?): List<PlaceVo> {
        if (params == null) throw AppError.NullParamHolder
        val favList: List<PlaceVo> = if (params.searchFav) {
            // Matching is a case-insensitive substring test, so query "par" keeps a favorite named
            // "Paris Office". Each hit gets new AtomicReference holders for id and name.
            getFavoritePlacesUseCase.executeSync().filter { favPlace ->
                favPlace.name.contains(params.favQuery ?: params.query, ignoreCase = true)
            }.map { PlaceVo(
                id = AtomicReference(it.id), address = it.address, name = AtomicReference(it.name),
                latitude = it.latitude, longitude = it.longitude,
                roadNumber = it.roadNumber, type = it.placeType, poiId = it.poiId
            ) }
        } else emptyList()

        /**
         * No duplicates are removed between the two lists.
         */
        return favList + searchTripPointsUseCase.executeSync(SearchTripPointsUseCase.Params(params.query, params.currentPosition))
    }
}
