/*
 * Turns a TotemVehicleVo into a MapTotemVehicleVo with a map marker placed at the vehicle's
 * coordinates. The convert method is the only entry point, and it rejects any other input or
 * target type.
 */
package app.map.mapper

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.domain_android.model.totem.TotemVehicleVo
import logging.Logger
import entity.DatabaseEntity
import mapper.base.AbstractDataMapper

/**
 * Mapper for converting TotemVehicleVo to MapTotemVehicleVo
 */
class TotemVehicleMapper : AbstractDataMapper<
    DatabaseEntity,
    Any,
    DatabaseEntity,
    DatabaseEntity,
    TotemVehicleVo
>() {

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        // Both checks must pass. Any other object or requested class is logged and ends in
        // NotImplementedError, which also makes the later unchecked cast hold.
        if (obj !is TotemVehicleVo ||
            returnType != MapTotemVehicleVo::class.java
        ) {
            Logger.log("Not implemented")
            throw NotImplementedError()
        }

        return toMapVehicle(obj) as ReturnType
    }

    private fun toMapVehicle(vehicle: TotemVehicleVo): MapTotemVehicleVo {
        val markerOptions = MarkerOptions().position(
            LatLng(vehicle.latitude, vehicle.longitude)
        )
        
        // The constructor takes longitude before latitude, the reverse of LatLng above. The flag
        // is always true, and the id string is derived from id.
        return MapTotemVehicleVo(
            vehicle.id,
            vehicle.registration,
            vehicle.batteryLevel,
            vehicle.isCharging,
            vehicle.ble,
            vehicle.privilegeAmount,
            vehicle.autonomy,
            vehicle.longitude,
            vehicle.latitude,
            vehicle.timestamp,
            true,
            vehicle.id.toString(),
            markerOptions
        )
    }
}
