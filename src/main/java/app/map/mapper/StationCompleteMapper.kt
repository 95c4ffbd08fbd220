/*
 * Converts a complete station value object, including its direction and line reference, into its
 * map model with a marker. The marker reuses the object's existing mposition instead of building a
 * LatLng, and the result is flagged as not clickable. convert accepts only StationCompleteVo
 * requested as MapStationCompleteVo, and logs and throws NotImplementedError for anything else.
 */
package app.map.mapper

import app.transit.db.StationDb
import model.RelayStation
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.common.station.StationDomain
import com.dalsanex.rtm.domain_android.model.map.MapStationCompleteVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import logging.Logger
import mapper.base.AbstractDataMapper

/**
 * Mapper for converting [StationCompleteVo] into [MapStationCompleteVo].
 */
class StationCompleteMapper : AbstractDataMapper<RelayStation, StationDomain, RelayStation, StationDb, MapStationCompleteVo>() {

    private fun toMapStationComplete(obj: StationCompleteVo): MapStationCompleteVo {
        val markerOptions = MarkerOptions().position(obj.mposition).zIndex(6f)
        // isClickable is fixed to false, and the tag is the direction's string form, so stations
        // whose directions print the same share a tag.
        return MapStationCompleteVo(
            mTitle = obj.mTitle,
            networkPointName = obj.networkPointName,
            direction = obj.direction,
            concatId = obj.concatId,
            autoOrdo = obj.autoOrdo,
            mposition = obj.mposition,
            type = obj.type,
            isFavorite = obj.isFavorite,
            wheelChairAccess = obj.wheelChairAccess,
            shortName = obj.shortName,
            lineRef = obj.lineRef,
            isClickable = false,
            tag = obj.direction.toString(),
            markerOptions = markerOptions
        )
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is StationCompleteVo && returnType == MapStationCompleteVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        return toMapStationComplete(obj) as ReturnType
    }
}
