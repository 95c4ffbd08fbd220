/*
 * Wraps a VehicleVo into a MapVehicleVo with a marker placed at the vehicle's coordinates.
 */
package app.map.mapper

import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.data.provider.network.model.spoti2.vehiculesbylignes.VehiclesByLinesVehicleWs
import com.dalsanex.rtm.domain_android.model.common.VehicleDomain
import com.dalsanex.rtm.domain_android.model.map.MapVehicleVo
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import logging.Logger
import mapper.base.AbstractDataMapper
import entity.DatabaseEntity

class VehicleMapper : AbstractDataMapper<
    DatabaseEntity,
    VehicleDomain,
    VehiclesByLinesVehicleWs,
    DatabaseEntity,
    MapVehicleVo
    >() {

    // Only a VehicleVo input with MapVehicleVo as the target is accepted, whatever the class type
    // arguments list. Any other pair is logged and throws NotImplementedError.
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (obj !is VehicleVo ||
            returnType != MapVehicleVo::class.java
        ) {
            Logger.log("Not implemented")
            throw NotImplementedError()
        }

        return toMapVehicle(obj) as ReturnType
    }

    private fun toMapVehicle(vehicle: VehicleVo): MapVehicleVo {
        val markerOptions = MarkerOptions().position(
            vehicle.coordinates
        )
        // The direction becomes text through a string template. The trailing flag is always false
        // here, unlike the totem mapper's true.
        return MapVehicleVo(vehicle, markerOptions, "${vehicle.direction}", false)
    }
}
