/*
 * Builds a FavoriteParkingVo by passing the five favorite fields of a FavoriteVo, followed by the
 * parking fields of a ParkingVo, positionally into its constructor. The class holds no state, so
 * one instance can serve any number of calls.
 */
package favorite.mapper

import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo

internal class FavoriteParkingMapper {

    /**
     * Arguments are matched by position, so their order must follow the FavoriteParkingVo
     * constructor; swapping two values of the same type here would still compile.
     */
    fun toFavoriteParking(parking: ParkingVo, favoriteVo: FavoriteVo): FavoriteParkingVo =
        FavoriteParkingVo(
            favoriteVo.date,
            favoriteVo.type,
            favoriteVo.value,
            favoriteVo.order,
            favoriteVo.favoriteType,
            parking.dateTime,
            parking.parkingCode,
            parking.parkingName,
            parking.address,
            parking.desc,
            parking.photoUrl,
            parking.longitude,
            parking.latitude,
            parking.monitored,
            parking.defaultCapacity,
            parking.liveAvailablePlace,
            parking.liveCapacity,
            parking.schedulesObj,
            parking.proximityStopsCodes,
            parking.status,
            parking.parkingOrder,
            parking.detailZonesParking
        )
}
