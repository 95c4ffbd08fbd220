/*
 * Maps a stored parking schedule row to ParkingScheduleVo, and is the mapper ParkingLevelMapper
 * hands each parking's schedule list to. convert refuses any other input or target by logging and
 * throwing NotImplementedError.
 */
package app.parking.mapper

import app.db.entity.ParkingScheduleDb
import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.ParkingHorairesWs
import com.dalsanex.rtm.domain.model.common.ParkingScheduleDomain
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import logging.Logger
import kotlin.reflect.KClass
import app.mapping.AbstractConverter

class ParkingScheduleMapper: AbstractConverter<Any, ParkingScheduleDomain, ParkingHorairesWs, ParkingScheduleDb, ParkingScheduleVo>() {

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        if (obj !is ParkingScheduleDb|| returnType != ParkingScheduleVo::class) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }

        return mapEntry(obj) as ReturnType
    }

    fun mapEntry(entry: ParkingScheduleDb): ParkingScheduleDomain {
        // day is converted with toInt() behind a safe call, so a missing day comes through as null
        // rather than failing the whole mapping.
        return ParkingScheduleVo(
            idParking= entry.idParking,
            day = entry.day?.toInt(),
            schedule = entry.schedule
        )
    }
}
