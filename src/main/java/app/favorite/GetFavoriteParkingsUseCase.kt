/*
 * Builds the list of favorite parkings. It reads the stored favorites of type PARKING, looks up
 * each one's parking by its stored value, merges the two into a FavoriteParkingVo and sorts the
 * result by order. The collaborators are resolved lazily from the DI container.
 */
package app.favorite

import app.di2.AppModule
import favorite.mapper.FavoriteParkingMapper as FavoriteParkingMerger
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import app.favorite6.GetFavoritesByType as GetFavoritesUseCase
import parking.usecase.GetParkingUseCase
import org.kodein.di.instance
import usecase2.UseCase

/**
 * Use case for acquiring the FavoriteParkings.
 */
class GetFavoriteParkingsUseCase : UseCase<Void, List<FavoriteParkingVo>>() {
    private val getFavoritesUseCase: GetFavoritesUseCase by AppModule.di().instance()
    private val getParkingUseCase: GetParkingUseCase by AppModule.di().instance()

    private val favoriteParkingMerger: FavoriteParkingMerger by AppModule.di().instance()

    override suspend fun doExecute(params: Void?): List<FavoriteParkingVo> {
        return getFavoritesUseCase.executeSync(
            GetFavoritesUseCase.Params(FavoriteType.PARKING)
        ).mapNotNull {
            // Any exception while fetching or merging one favorite drops only that entry, so the
            // rest of the list still returns.
            try {
                val parking = getParkingUseCase.executeSync(GetParkingUseCase.Params(it.value))
                favoriteParkingMerger.toFavoriteParking(parking, it)
            } catch (e: Exception) {
                null
            }
        }.sortedWith(OrderComparator())
    }

    private class OrderComparator : Comparator<FavoriteParkingVo> {
        override fun compare(o1: FavoriteParkingVo, o2: FavoriteParkingVo): Int {
            // compareValues puts null orders before non-null ones, for example null, 1, 3.
            return compareValues(o1.order, o2.order)
        }
    }
}
