/*
 * Converts an AlertesWS network alert into a TrafficVo, requiring title, situationRef, message,
 * start and end dates and alertType, and throwing AppError.MissingEntryException when any is null.
 * The generic convert entry point accepts only AlertesWS input with TrafficVo as the target class.
 */
package app.traffic

import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesWS
import com.dalsanex.rtm.domain_android.model.common.TrafficDomain
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import app.error.AppError
import logging.fail
import kotlinx.datetime.Instant
import mapper.base.AbstractDataMapper
import java.util.Date

class AlertMapper: AbstractDataMapper<Any, TrafficDomain, AlertesWS, Any, TrafficVo>()  {

    private fun Instant.toDate (): Date = Date(toEpochMilliseconds())
    override fun <ReturnType> convert (obj: Any, returnType: Class<ReturnType>): ReturnType {
        // Other input types or target classes are routed to fail.
        if (obj !is AlertesWS || returnType != TrafficVo:: class . java )
            fail("not implemented")
        return toDomain (obj) as ReturnType
    }

    fun toDomain (entry: AlertesWS) : TrafficDomain {
        val title = entry.title ?: throw AppError.MissingEntryException()
        // Info, when present, prefixes the title with a space: info "Metro" and title "Delay" give
        // "Metro Delay".
        val info = entry.info?.plus(" ") ?: ""
        return TrafficVo(
            id = entry.situationRef?: throw AppError.MissingEntryException(),
            title = info + title,
            message = entry.message ?: throw AppError.MissingEntryException(),
            startDate = entry.startDate?.toDate() ?: throw AppError.MissingEntryException(),
            endDate = entry.endDate?.toDate() ?: throw AppError.MissingEntryException(),
            lineIds = entry.lines.mapNotNull { it.lineRef },
            parkingNames = entry.parkings.mapNotNull { it.name?.let { name -> "Parking Relais $name" } },
            type = entry.alertType?: throw AppError.MissingEntryException(),
            isAllNetwork = entry.lines.any { it.type?.uppercase() == "Allnetwork".uppercase() }
        )
    }
}
