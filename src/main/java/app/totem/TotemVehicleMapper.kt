package app.totem

import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles
import com.dalsanex.rtm.domain_android.model.common.TotemVehiculeDomain
import com.dalsanex.rtm.domain_android.model.totem.TotemVehicleVo
import logging.Logger
import mapper.base.AbstractDataMapper
import vehicle.db.TotemVehiculeDb as TotemVehicleDb
import java.util.Calendar

class TotemVehicleMapper : AbstractDataMapper<Any, TotemVehiculeDomain, Vehicles, TotemVehicleDb, TotemVehicleVo>() {
    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            obj is Vehicles && TotemVehicleVo::class.java == returnType -> mapFromVehicles(obj) as ReturnType
            obj is TotemVehicleVo && Vehicles::class.java == returnType -> mapToVehicles(obj) as ReturnType
            obj is TotemVehicleDb && TotemVehicleVo::class.java == returnType -> mapFromDb(obj) as ReturnType
            else -> Logger.fatal("Not implemented")
        }
    }

    override fun mapFromDb(entry: TotemVehicleDb): TotemVehiculeDomain {
        // The timestamp is copied from the stored row, so a vehicle read back from the database
        // keeps its saved time.
        return TotemVehicleVo(
            id = entry.getId(),
            registration = entry.getRegistration(),
            battery = entry.getBatteryLevel(),
            charging = entry.isCharging(),
            ble = entry.getBle(),
            privilege = entry.getPrivilegeAmount(),
            autonomy = entry.getAutonomy(),
            latitude = entry.getLatitude(),
            longitude = entry.getLongitude(),
            timeStamp = entry.getTimeStamp()
        )
    }

    override fun mapToVehicles(entry: TotemVehicleVo): Vehicles {
        TODO("not implemented")
    }

    override fun mapFromVehicles(entry: Vehicles): TotemVehiculeDomain {
        // Network entries nest their coordinates inside a position object, and the timestamp is
        // the moment of mapping in epoch milliseconds.
        return TotemVehicleVo(
            id = entry.getId(),
            registration = entry.getRegistration(),
            battery = entry.getBatteryLevel(),
            charging = entry.isCharging(),
            ble = entry.getBle(),
            privilege = entry.getPrivilegeAmount(),
            autonomy = entry.getAutonomy(),
            latitude = entry.getPosition().getLatitude(),
            longitude = entry.getPosition().getLongitude(),
            Calendar.getInstance().timeInMillis
        )
    }
}
