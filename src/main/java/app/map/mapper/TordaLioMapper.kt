/*
 * Converts a TordaLioVo into its map model, copying stand and availability counts, status and
 * location and attaching a marker at the station's coordinates. The result is clickable and tagged
 * with the station number, and convert, documented below, is the only way in.
 */
package app.map.mapper

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain_android.model.bicycle_station.TordaLioVo
import com.dalsanex.rtm.domain_android.model.common.TordaLioDomain
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import logging.Logger
import mapper.base.AbstractDataMapper
import station.TordaLioState

/**
 * Mapper for converting [TordaLioVo] into [MapTordaLioVo].
 */
class TordaLioMapper :
    AbstractDataMapper<TordaLioState, TordaLioDomain, TordaLioState, TordaLioState, MapTordaLioVo>() {


    private fun toMapTordaLio(obj: TordaLioVo): MapTordaLioVo {
        // The marker carries only the position; no title, icon or zIndex is set.
        val marker =
            MarkerOptions().position(LatLng(obj.latitude, obj.longitude))
        // All arguments are named, so reordering the constructor does not affect them. A station
        // number of 7 becomes the tag "7".
        val result = MapTordaLioVo(
            number=obj.number,
            bikeStands=obj.bikeStands,
            address=obj.address,
            availableBikes=obj.availableBikes,
            bonus=obj.bonus,
            lastUpdate=obj.lastUpdate,
            name=obj.name,
            contractName=obj.contractName,
            latitude=obj.latitude,
            longitude=obj.longitude,
            availableBikeStands=obj.availableBikeStands,
            status=obj.status,
            isClickable= true,
            tag=obj.number.toString(),
            markerOptions = marker

        )
        return result
    }

    /**
     * Only TordaLioVo to MapTordaLioVo is accepted. Anything else logs and throws
     * NotImplementedError.
     */
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is TordaLioVo && returnType == MapTordaLioVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }
        return toMapTordaLio(obj) as ReturnType
    }


}
