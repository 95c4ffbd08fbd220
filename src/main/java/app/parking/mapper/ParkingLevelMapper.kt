/*
 * Turns a stored parking row into the level view model used by the domain layer. convert is the
 * generic entry point: it accepts only a ParkingDb with ParkingLevelVo as the target, and
 * otherwise it logs and throws. mapEntry does the work. It copies every scalar field across and
 * hands the nested schedule and zone lists to two other mappers taken from the AppModule
 * container.
 */
package app.parking.mapper

import app.db.entity.ParkingDb
import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.ParkingItemWs
import com.dalsanex.rtm.domain.model.common.ParkingDomain
import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingLevelVo
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import logging.Logger
import model.DbRecord
import app.di2.AppModule
import kotlin.reflect.KClass
import app.mapping.AbstractConverter
import org.kodein.di.instance

class ParkingLevelMapper: AbstractConverter<DbRecord, ParkingDomain, ParkingItemWs, ParkingDb, ParkingLevelVo>() {

    /**
     * Kodein's instance() delegate resolves these from AppModule.di on first access, so both
     * mappers must be bound there before mapEntry runs.
     */
    private val parkingScheduleMapper: ParkingScheduleMapper by AppModule.di.instance()
    private val parkingZoneDetailMapper: ParkingZoneDetailMapper by AppModule.di.instance()

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // Both the input type and the requested target are checked, so asking for any other
        // target, even with a ParkingDb, ends in NotImplementedError rather than a partial result.
        if (obj !is ParkingDb || returnType != ParkingLevelVo::class) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }

        // The unchecked cast holds because the guard above has already pinned ReturnType to
        // ParkingLevelVo, which is what mapEntry builds.
        return mapEntry(obj) as ReturnType
    }

    fun mapEntry(entry: ParkingDb): ParkingDomain {
        // Nested lists go through the other mappers' convertAll. The ?.let skips that call for a
        // null list, so a null in the row stays null in the result instead of becoming an empty
        // list.
        return ParkingLevelVo(
            idWs = entry.idWs,
            rev = entry.rev,
            dateTime = entry.dateTime,

            levelId = entry.levelId,
            parkingCode = entry.parkingCode,
            parkingName = entry.parkingName,
            capacity = entry.capacity,

            dynId= entry.dynId,
            dynLevel = entry.dynLevel,
            dynMode = entry.dynMode,
            dynStatus= entry.dynStatus,
            dynCapacity = entry.dynCapacity,
            dynAvailablePlaces= entry.dynAvailablePlaces,

            globalMode= entry.globalMode,
            globalStatus = entry.globalStatus,
            globalCapacity = entry.globalCapacity,
            globalAvailablePlaces= entry.globalAvailablePlaces,

            schedules = entry.schedules,
            address = entry.address,
            place= entry.place,
            longitude = entry.longitude,
            latitude = entry.latitude,
            correspondences = entry.correspondences,
            monitored = entry.monitored,
            levels = entry.levels,
            proximityStopsCodes= entry.proximityStopsCodes,
            desc = entry.desc,
            photoUrl = entry.photoUrl,
            parkingOrder = entry.parkingOrder,

            schedulesObj= entry.schedulesObj?.let { parkingScheduleMapper.convertAll(it, ParkingScheduleVo::class) },
            detailZonesParking = entry.detailZonesParking?.let { parkingZoneDetailMapper.convertAll(it, DetailZonesParkingVo::class) }

        )
    }
}
