/*
 * Builds, for a list of network point names, each point's passages grouped by line. Names are
 * resolved to stations. Non-subsidiary stations are fetched with syncSegments and subsidiary ones
 * with syncRoutes, and the mapper converts both results into one list of course stations. That
 * list is grouped by pointRef, and each group's passages are regrouped by commercial line name,
 * paired with the line found for that name and sorted with the comparator.
 */
package app.passage2

import app.common.usecase.UseCase
import app.di2.AppModule
import app.line.PassageLineComparator
import app.passage.StationDetailsMapper
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.StationDetailsCourseStationVo
import usecase3.GetStationLineUseCase
import app.station2.GetStationFromNomPtReseauUseCase
import app.error.AppError
import org.kodein.di.instance
import remote.service.SegmentSyncService

public class GetPassagesUseCase(
    private val repo: SegmentSyncService,
    private val passageLineComparator: PassageLineComparator,
    private val mapper: StationDetailsMapper
) : UseCase<GetPassagesUseCase.Params, Map<String, List<PassageWithLineVo>>>() {

    public data class Params(
        val ptNetworkNames: List<String>
    )

    /**
     * Both lookups come from the global AppModule.di container rather than from the constructor.
     */
    private val getLineUseCase by AppModule.di.instance<GetStationLineUseCase>()
    private val getStationsFromNomPtReseauUseCase by AppModule.di.instance<GetStationFromNomPtReseauUseCase>()

    override suspend fun doRun(parms: Params?): Map<String, List<PassageWithLineVo>> {
        /**
         * A null or empty name list is rejected with an error instead of returning an empty map.
         */
        if (parms == null || parms.ptNetworkNames.isEmpty()) {
            throw AppError.NullParamHolder
        }
        /**
         * toSet drops duplicate names so each station is resolved once.
         */
        val stations = parms.ptNetworkNames.toSet().map { getStationsFromNomPtReseauUseCase.executeSync(GetStationFromNomPtReseauUseCase.Params(it)) }

        val mainPoints = stations.filter { !it.isSubsidiary }.map { it.nomPtReseau }

        val subPoints = stations.filter { it.isSubsidiary }.map { it.nomPtReseau }


        val list =  mutableListOf<StationDetailsCourseStationVo>()

        /**
         * Each remote call is made only when its group has names.
         */
        if (mainPoints.isNotEmpty()) {
            val courses = repo.syncSegments(mainPoints)
            val course = mapper.convertAll(courses, StationDetailsCourseStationVo::class.java)
            list.addAll(course)

        }

        if (subPoints.isNotEmpty()) {
            val courses = repo.syncRoutes(subPoints)
            val course = mapper.convertAll(courses, StationDetailsCourseStationVo::class.java)
            list.addAll(course)
        }

        val map = list
            .groupBy { it.pointRef }
            .mapValues { it -> it.value.map { it.passages } }

        return map.mapValues {
            val id = it.key
            val passagesByLine = it.value.flatten()
                .groupBy { it.commercialLineName }
            // Line names whose lookup throws AppError.NotFound are skipped, and when several lines
            // share a ref the first one is kept. Passage groups whose name matches no returned ref
            // are then dropped: if lines "A" and "B" have passages and the lookup for "B" is not
            // found, only the "A" group appears in the result.
            val linesByRef = passagesByLine
                .keys
                .toList()
                .mapNotNull { try { getLineUseCase.executeSync(GetStationLineUseCase.Params(it)) } catch (e: AppError.NotFound) { null } }
                .groupBy { it.ref }
                .mapValues { it.value.first() }
            passagesByLine
                .mapNotNull { item ->
                    linesByRef[item.key]?.let { it1 -> PassageWithLineVo(item.value, it1, id) }
                }.sortedWith(passageLineComparator)
        }

    }
}
