package app.event

import app.error.AppError
import logging.Logger
import entity.DatabaseEntity
import app.events.EventSubscriber
import com.dalsanex.rtm.data.provider.network.model.hcnx.events.EventWs
import com.dalsanex.rtm.domain_android.model.common.EventDomain
import com.dalsanex.rtm.domain_android.model.push.EventVo
import mapper.base.AbstractDataMapper
import java.util.Date

class AlertEventMapper : AbstractDataMapper<EventSubscriber, EventDomain, EventWs, DatabaseEntity, EventVo>() {

    /**
     * Dispatches on both the runtime type of obj and the requested class; any other input or
     * target logs an error and throws NotImplementedError.
     */
    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if(obj is EventWs) {
            if(EventVo::class.java == returnType) {
                return this.toDomain(obj) as ReturnType
            }
        }
        Logger.error("not implemented")
        throw NotImplementedError()
    }

    protected fun toDomain(entry: EventWs): EventDomain {
        // An event without situationRef cannot be identified, so mapping fails with
        // AppError.MissingValue.
        val eventId = entry.situationRef ?: throw AppError.MissingValue()

        val lines = mutableListOf<String>()
        val parkingLot = mutableListOf<String>()

        // A missing start or end date falls back to the current time rather than null.
        val startDate = entry.startDate?.let {
            Date(it.toEpochMilliseconds())
        } ?: Date()

        val endDate = entry.endDate?.let {
            Date(it.toEpochMilliseconds())
        } ?: Date()

        // Lines with a null lineRef are skipped.
        entry.lines.forEach {
            it.lineRef?.let { line ->
                lines.add(line)
            }
        }

        // Parkings without a name are dropped, and each kept name is prefixed with "Parking Relais
        // ".
        entry.parkings.forEach {
            it.name?.let { parking ->
                parkingLot.add("Parking Relais $parking")
            }
        }

        return EventVo(
            id = eventId,
            title = entry.title,
            message = entry.message,
            startDate = startDate,
            endDate = endDate,
            lineIds = lines,
            parkingNames = parkingLot,
            type = entry.type
        )
    }
}
