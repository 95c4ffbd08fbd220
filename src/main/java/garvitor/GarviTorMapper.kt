/*
 * Turns a theoretical schedules result, passed to mapToList as a Pair of server date string and
 * schedule item list, into GarviTorVo values with departure times grouped by direction. mapToList
 * checks the input shape and the requested class, mapSchedules checks the types of the pair's two
 * parts, and buildSchedules reads each item. No state is kept between calls, and any malformed
 * item aborts the whole list with an exception.
 */
package garvitor

import com.dalsanex.rtm.data.provider.network.model.spoti3.GetHorairesTheoriqueMultiByPointItem
import com.dalsanex.rtm.data.provider.network.model.spoti3.TheoreticalSchedulesResponseWs
import com.dalsanex.rtm.domain.model.garviTor.GarviTorVo
import app.error.AppError
import logging.Logger
import kotlin.reflect.KClass
import app.mapping.AbstractConverter
import time.ServiceDayDefaults
import time.millis

class GarviTorMapper :
    AbstractConverter<Any, Any, TheoreticalSchedulesResponseWs, Any, GarviTorVo>() {

    private fun mapSchedules(
        dateTimeISO: Any?,
        schedules: Any?
    ): List<GarviTorVo> {
        // The first part must be a String and the second a List; any other pair is logged and
        // throws NotImplementedError.
        if (dateTimeISO is String && schedules is List<*>) {
            return buildSchedules(dateTimeISO, schedules)
        } else {
            Logger.log("not implemented")
            throw  NotImplementedError()
        }
    }

    private fun buildSchedules(
        dateTimeISO: String,
        schedules: List<*>
    ): List<GarviTorVo> {
        val garviTor = ArrayList<GarviTorVo>()
        for (schedule in schedules) {
            // One element of the wrong type aborts the whole call, so no partial list is returned.
            if (schedule !is GetHorairesTheoriqueMultiByPointItem) {
                throw  AppError.NullParamHolder
            }
            // Items with null or empty operatingDays produce null and are skipped by the add
            // below; only the first operating day is read.
            schedule.operatingDays?.let { operatingDays ->
                operatingDays.firstOrNull()?.let {
                    val exploitationDayISO = schedule.exploitationDay ?: ServiceDayDefaults.current()
                    val lineId = schedule.lineRef ?: throw AppError.MissingEntryException()
                    val directions = it.datedVehicleJourney?.filterNotNull()
                        ?: throw AppError.MissingEntryException()

                    // Journeys are grouped by directionType, keeping their input order; journeys
                    // with directions A, B, A give A mapped to two times and B to one.
                    val mapDirection = directions.groupBy { it.directionType }.map {
                        val departures = it.value.map {
                            val stops = it.stops
                            // Uses the first stop's departure time, else its arrival time; later
                            // stops are never read.
                            val departureTimeISO = stops?.firstOrNull()?.departureTimeISO
                                ?: stops?.firstOrNull()?.arrivalTimeISO
                                ?: throw AppError.MissingEntryException()
                            departureTimeISO.millis
                        }
                        val key = it.key ?: throw  AppError.MissingEntryException()

                        Pair(key, departures)
                    }.toMap()

                    GarviTorVo(
                        exploitationDay = exploitationDayISO.millis,
                        serverDate = dateTimeISO,
                        lineRef = lineId,
                        schedulesByDirection = mapDirection
                    )
                }
            }?.let { garviTor.add(it) }
        }
        // Results keep the input order, minus the skipped items.
        return garviTor
    }

    fun <ReturnType : Any> mapToList(obj: Any, returnType: KClass<ReturnType>): List<ReturnType> {
        // Only a Pair mapped to GarviTorVo is supported; the unchecked cast relies on
        // that target check.
        if (obj is Pair<*, *> && returnType == GarviTorVo::class) {
            return mapSchedules(obj.first, obj.second) as List<ReturnType>
        } else {
            Logger.log("not implemented")
            throw  NotImplementedError()
        }
    }

}
