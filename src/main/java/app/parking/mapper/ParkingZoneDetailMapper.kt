/*
 * Maps a stored parking zone detail row to a DetailZonesParkingVo, the per-zone capacity and
 * availability record that ParkingLevelMapper attaches to each parking. The fields are copied one
 * to one with no defaults, renaming or conversion.
 */
package app.parking.mapper

import app.db.entity.ParkingZoneDetailsDb
import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.ParkingHorairesWs
import com.dalsanex.rtm.domain.model.common.ParkingDomain
import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import logging.Logger
import kotlin.reflect.KClass
import app.mapping.AbstractConverter

class ParkingZoneDetailMapper: AbstractConverter<Any, ParkingDomain, ParkingHorairesWs, ParkingZoneDetailsDb, ParkingScheduleVo>() {
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // The guard accepts only DetailZonesParkingVo as the target, so a request for any other
        // return type, even with a valid row, logs and throws NotImplementedError.
        if (obj !is ParkingZoneDetailsDb|| returnType != DetailZonesParkingVo::class) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }

        return mapEntry(obj) as ReturnType
    }

    fun mapEntry(entry: ParkingZoneDetailsDb): ParkingDomain {
        return DetailZonesParkingVo(
            zone = entry.zone,
            active = entry.active,
            capacite = entry.capacite,
            status = entry.status,
            free = entry.free,
            total =  entry.total
        )
    }
}
