/*
 * Builds the map representation of a ride bike by copying each field of the bike value object and
 * positioning a marker at its latitude and longitude. convert accepts only a BlaBlaRideBikeVo
 * requested as MapBlaBlaRideBikeVo, and otherwise logs and throws NotImplementedError.
 */
package app.map.mapper

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.blablaride.BlaBlaRideBikeVo
import com.dalsanex.rtm.domain.model.common.blablaride.BlaBlaRideBikeDomain
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import logging.Logger
import mapper.base.AbstractDataMapper
import entity.DatabaseEntity

/**
 * Mapper for converting [BlaBlaRideBikeVo] into [MapBlaBlaRideBikeVo].
 */
class BlaBlaRideBikeMapper :
    AbstractDataMapper<DatabaseEntity, BlaBlaRideBikeDomain, DatabaseEntity, DatabaseEntity, BlaBlaRideBikeVo>() {
    private fun toMapBlaBlaRideBike(obj: BlaBlaRideBikeVo): MapBlaBlaRideBikeVo {

        val marker =
            MarkerOptions().position(LatLng(obj.latitude, obj.longitude))
        // All arguments are positional, so they must follow the constructor's parameter order;
        // obj.id is passed both first and eighth.
        val result = MapBlaBlaRideBikeVo(
            obj.id,
            obj.latitude,
            obj.longitude,
            obj.isReserved,
            obj.isDisabled,
            obj.battery,
            true,
            obj.id,
            marker
        )

        return result
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is BlaBlaRideBikeVo && returnType == MapBlaBlaRideBikeVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        // The cast to the erased ReturnType is unchecked; the class test above is what makes it
        // match.
        return toMapBlaBlaRideBike(obj) as ReturnType
    }

}
