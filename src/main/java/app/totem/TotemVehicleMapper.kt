/*
 * Converts totem vehicle records into TotemVehicleVo objects from either the network Vehicles
 * model or a TotemVehicleDb row. convert picks a mapping from the runtime type of the input and
 * the requested class, so callers pass a Class token and get the result cast to that type. The two
 * source paths differ in timestamps: database rows keep their stored value, while network data is
 * stamped at mapping time.
 */
package app.totem

import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles
import com.dalsanex.rtm.domain_android.model.common.TotemVehiculeDomain
import com.dalsanex.rtm.domain_android.model.totem.TotemVehicleVo
import logging.Logger
import mapper.base.AbstractDataMapper
import vehicle.db.TotemVehiculeDb as TotemVehicleDb
import java.util.Calendar

class TotemVehicleMapper : AbstractDataMapper<Any, TotemVehiculeDomain, Vehicles, TotemVehicleDb, TotemVehicleVo>() {
    /**
     * The unchecked cast holds because each branch is taken only when returnType matches the class
     * of the object that branch builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            obj is Vehicles && TotemVehicleVo::class.java == returnType -> mapFromVehicles(obj) as ReturnType
            obj is TotemVehicleVo && Vehicles::class.java == returnType -> mapToVehicles(obj) as ReturnType
            obj is TotemVehicleDb && TotemVehicleVo::class.java == returnType -> mapFromDb(obj) as ReturnType
            else -> Logger.fatal("Not implemented")
        }
    }

    fun mapFromDb(entry: TotemVehicleDb): TotemVehiculeDomain {
        return TotemVehicleVo(
            id = entry.id,
            registration = entry.imat,
            batteryLevel = entry.batteryLevel,
            isCharging = entry.isCharging,
            ble = entry.ble,
            privilegeAmount = entry.privilegeAmount,
            autonomy = entry.autonomy,
            latitude = entry.latitude,
            longitude = entry.longitude,
            timestamp = entry.timestamp
        )
    }

    fun mapToVehicles(entry: TotemVehicleVo): Vehicles {
        TODO("not implemented")
    }

    fun mapFromVehicles(entry: Vehicles): TotemVehiculeDomain {
        // Numeric network fields are converted with toLong, and position supplies latitude and
        // longitude.
        return TotemVehicleVo(
            id = entry.id.toLong(),
            registration = entry.imat,
            batteryLevel = entry.batteryLevel.toLong(),
            isCharging = entry.isCharging.toLong(),
            ble = entry.ble.toLong(),
            privilegeAmount = entry.privilegeAmount.toLong(),
            autonomy = entry.autonomy.toLong(),
            latitude = entry.position.lat,
            longitude = entry.position.lng,
            timestamp = Calendar.getInstance().timeInMillis
        )
    }
}
