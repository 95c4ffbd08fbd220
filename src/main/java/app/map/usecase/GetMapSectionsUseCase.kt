/*
 * Splits a trip plan's sections into two map layers: path sections drawn as lines and point
 * sections drawn as markers. Departure and arrival sections produce only markers. Every section,
 * the departure itself included, gets a marker, with one exception. A walking step that starts at
 * exactly the first departure's coordinates gets no marker, because it would stack a second marker
 * on the departure point.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.PathSectionMapper
import app.map.mapper.PointSectionMapper
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo

class GetMapSectionsUseCase(
    private val mapperPathPathSection: PathSectionMapper,
    private val mapperPointPointSection: PointSectionMapper,
) : UseCase<GetMapSectionsUseCase.Params, Pair<List<MapPathSectionVo>, List<MapPointSectionVo>>>() {

    data class Params(
        val sections: List<SectionVo>,
    )

    override suspend fun doRun(params: Params?): Pair<List<MapPathSectionVo>, List<MapPointSectionVo>> {
        if (params == null) throw AppError.NullParamHolder
        /**
         * Requires at least one DepartureSectionVo in the list; with none, firstOrNull yields null
         * and the cast to the non-null type throws.
         */
        val firstDeparture: DepartureSectionVo =
            params.sections.firstOrNull { it is DepartureSectionVo } as DepartureSectionVo

        val sectionsPath = params.sections
            .filter {
                // Everything other than departure and arrival, walking steps included, is drawn as
                // a path.
                it !is ArrivalSectionVo && it !is DepartureSectionVo
            }
            .map { section ->
                mapperPathPathSection.convert(section, MapPathSectionVo::class.java)
            }

        // only show one marker on departure
        val sectionPoints =
            params.sections.filter { !(it.isSameDeparturePosition(firstDeparture)) }.map { section ->
                mapperPointPointSection.convert(section, MapPointSectionVo::class.java)
            }

        return sectionsPath to sectionPoints
    }

    /**
     * Latitude and longitude are compared with exact equality, and only walking steps can match.
     * For example, a departure at (43.3, 5.4) and a walking step starting at (43.3, 5.4) drop the
     * step's marker, while a step starting at (43.30001, 5.4) keeps its own.
     */
    private fun SectionVo.isSameDeparturePosition(departureSectionVo: DepartureSectionVo): Boolean {
        return if (this is StepWalkingSectionVo) {
            this.departure.position.latitude == departureSectionVo.departure.position.latitude
                    && this.departure.position.longitude == departureSectionVo.departure.position.longitude
        } else false
    }
}
