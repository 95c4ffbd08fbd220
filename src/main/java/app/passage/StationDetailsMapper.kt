/*
 * Converts a station details network item into a station course model with its point reference,
 * point name and passages, delegating the non-null connections to PassageCourseMapper. convert
 * handles only a StationDetailsItem requested as StationDetailsCourseStationVo.
 */
package app.passage

import com.dalsanex.rtm.data.provider.network.model.spoti3.StationDetailsItem
import com.dalsanex.rtm.domain_android.model.common.StationDetailsCourseStationDomain
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.StationDetailsCourseStationVo
import app.error.AppError
import logging.Logger
import entity.DatabaseEntity
import mapper.base.AbstractDataMapper

class StationDetailsMapper(
    private val passageMapper: PassageCourseMapper,
) : AbstractDataMapper<Any, StationDetailsCourseStationDomain, StationDetailsItem, DatabaseEntity, StationDetailsCourseStationVo>() {

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return if (obj is StationDetailsItem && returnType == StationDetailsCourseStationVo::class.java) {
            // The unchecked cast relies on the returnType check above, because mapStationDetails
            // builds a StationDetailsCourseStationVo.
            mapStationDetails(entry = obj) as ReturnType
        } else {
            Logger.fatal("not implemented")
        }
    }

    protected fun mapStationDetails(
        entry: StationDetailsItem
    ): StationDetailsCourseStationDomain {
        // A missing point ref, point name or connections list throws MissingEntryException. An
        // empty connections list yields no passages.
        return StationDetailsCourseStationVo(
            pointRef = entry.pointRef ?: throw AppError.MissingEntryException(),
            nomPtReseau = entry.pointName ?: throw AppError.MissingEntryException(),
            passages = entry.connections?.filterNotNull()?.let(passageMapper::toPassageCourses)
                ?: throw AppError.MissingEntryException(),
        )
    }
}
