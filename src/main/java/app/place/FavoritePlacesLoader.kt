package app.place

import app.di2.AppModule
import com.dalsanex.rtm.domain.merger.FavoritePlaceMerger
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.usecase.favorite.GetFavoritesUseCase
import com.dalsanex.rtm.domain.usecase.place.GetPlaceUseCase
import org.kodein.di.instance
import usecase2.UseCase

/**
 * Fetch all favorites places
 */
class FavoritePlacesLoader: UseCase<Unit, List<FavoritePlaceVo>>() {
    private val getFavoritesUseCase: GetFavoritesUseCase by AppModule.getModule().instance()
    private val getPlaceUseCase: GetPlaceUseCase by AppModule.getModule().instance()
    private val favoritePlaceMerger: FavoritePlaceMerger by AppModule.getModule().instance()

    override suspend fun run(param: Unit?): List<FavoritePlaceVo> {
        // Each PLACE favorite keeps the place identifier in value, which is resolved here into the
        // full place.
        return getFavoritesUseCase.executeSync(GetFavoritesUseCase.GetFavoritesByTypeParams(FavoriteType.PLACE)).mapNotNull { favoriteVo ->
            try {
                favoritePlaceMerger.toFavoritePlace(getPlaceUseCase.executeSync(GetPlaceUseCase.PlaceIdParams(favoriteVo.value)), favoriteVo)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
