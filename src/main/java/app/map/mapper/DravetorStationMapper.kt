/*
 * Converts a station value object into its map model, copying the station fields and adding a
 * marker placed at its GPS coordinates. The private builder is reached only through convert, whose
 * class check is documented on it.
 */
package app.map.mapper

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import logging.Logger
import mapper.base.AbstractDataMapper
import entity.DatabaseEntity

/**
 * Mapper for converting [DravetorStationVo] into [MapDravetorStationVo].
 */
class DravetorStationMapper :
    AbstractDataMapper<DatabaseEntity, Any, DatabaseEntity, DatabaseEntity, DravetorStationVo>() {
    private fun toMapDravetorStation(obj: DravetorStationVo): MapDravetorStationVo {
        // The marker uses the gpsLatitude and gpsLongitude pair, the same values that are copied
        // into the result.
        val marker =
            MarkerOptions().position(LatLng(obj.gpsLatitude, obj.gpsLongitude))
        // Arguments are positional. stationId is passed as-is in the ninth slot and again as a
        // string in the twelfth, for example 42 and "42".
        val result = MapDravetorStationVo(
            obj.city,
            obj.cityId,
            obj.externalRemark,
            obj.gpsLatitude,
            obj.gpsLongitude,
            obj.icon,
            obj.name,
            obj.providerId,
            obj.stationId,
            obj.type,
            true,
            obj.stationId.toString(),
            marker
        )
        return result
    }

    /**
     * Only DravetorStationVo to MapDravetorStationVo is accepted. Other pairs log and throw
     * NotImplementedError.
     */
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is DravetorStationVo && returnType == MapDravetorStationVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        return toMapDravetorStation(obj) as ReturnType
    }

}
