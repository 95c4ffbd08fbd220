/*
 * Builds the list of favorite places. It reads the favorites of type PLACE, looks up each place by
 * the favorite's value, and merges the place and the favorite into a FavoritePlaceVo.
 */
package app.place

import app.di2.AppModule
import favorite.mapper.FavoritePlaceMapper as FavoritePlaceMerger
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import app.favorite6.GetFavoritesByType as GetFavoritesUseCase
import app.place3.GetPlaceByIdUseCase as GetPlaceUseCase
import org.kodein.di.instance
import usecase2.UseCase

/**
 * Fetch all favorites places
 */
class FavoritePlacesLoader: UseCase<Unit, List<FavoritePlaceVo>>() {
    private val getFavoritesUseCase: GetFavoritesUseCase by AppModule.getModule().instance()
    private val getPlaceUseCase: GetPlaceUseCase by AppModule.getModule().instance()
    private val favoritePlaceMerger: FavoritePlaceMerger by AppModule.getModule().instance()

    override suspend fun doExecute(param: Unit?): List<FavoritePlaceVo> {
        // mapNotNull keeps the order of the favorites list. Any exception from the place lookup or
        // the merge drops only that favorite, so three favorites with one missing place give a
        // list of two.
        return getFavoritesUseCase.executeSync(GetFavoritesUseCase.Params(FavoriteType.PLACE)).mapNotNull { favoriteVo ->
            try {
                favoritePlaceMerger.toFavoritePlace(getPlaceUseCase.executeSync(GetPlaceUseCase.PlaceIdParams(favoriteVo.value)), favoriteVo)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
