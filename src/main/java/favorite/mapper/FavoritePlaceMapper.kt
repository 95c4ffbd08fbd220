/*
 * Combines a FavoriteVo and a PlaceVo into one FavoritePlaceVo by positional copying, with no
 * state kept between calls.
 */
package favorite.mapper

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

internal class FavoritePlaceMapper {

    /**
     * A null placeVo.id yields a null id rather than an error, but the name's get() must return a
     * value, or the !! throws a NullPointerException.
     */
    fun toFavoritePlace(placeVo: PlaceVo, favoriteVo: FavoriteVo): FavoritePlaceVo =
        FavoritePlaceVo(
            favoriteVo.date,
            favoriteVo.type,
            favoriteVo.value,
            favoriteVo.order,
            favoriteVo.favoriteType,
            placeVo.id?.get(),
            placeVo.address,
            placeVo.name.get()!!,
            placeVo.latitude,
            placeVo.longitude,
            placeVo.poiId,
            placeVo.type,
            placeVo.roadNumber
        )
}
