/*
 * Flattens network connection items into passage courses, one per non-null timetable of each
 * connection. Elements that are not ConnectionsItem are skipped, and a connection with null
 * timetables contributes nothing.
 */
package app.passage

import com.dalsanex.rtm.data.provider.network.model.spoti3.ConnectionsItem
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.PassageCourseVo
import app.error.AppError
import logging.Logger
import mapper.base.AbstractDataMapper

class PassageCourseMapper :
    AbstractDataMapper<Any, Any, ConnectionsItem, Any, PassageCourseVo>() {

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        Logger.fatal("not implemented")
    }

    @Throws(AppError.MissingEntryException::class)
    fun toPassageCourses(entry: List<Any>): List<PassageCourseVo> {
        val passageItems = entry.mapNotNull { it as? ConnectionsItem }
        return passageItems.flatMap { passageItem ->
            passageItem.timetables?.filterNotNull()?.map {
                // A missing or non-numeric direction falls back to 0
                var direction: Int
                try {
                    // For example, "2" gives 2, null gives 0, and "A" throws
                    // NumberFormatException, which is caught below.
                    direction = it.directionName?.toInt() ?: 0
                } catch (e: NumberFormatException) {
                    direction = 0
                }
                // A missing line ref, arrival delay, destination name or destination id throws
                // MissingEntryException and aborts the whole mapping, not just this timetable. A
                // missing course becomes an empty string.
                PassageCourseVo(
                    commercialLineName = passageItem.lineRef ?: throw AppError.MissingEntryException(),
                    schedule = it.arrivalDelay ?: throw AppError.MissingEntryException(),
                    destination = it.destinationPointName
                        ?: throw AppError.MissingEntryException(),
                    destinationCode = it.destinationPointId
                        ?: throw AppError.MissingEntryException(),
                    isRealTime = it.isMonitored,
                    direction = direction,
                    course = it.course ?: "",
                )
            } ?: emptyList()
        }
    }
}
