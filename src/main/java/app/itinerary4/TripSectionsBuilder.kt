/*
 * Flattens a trip plan into display sections: a departure section, the transport and walking steps
 * in order, then an arrival section. The first pass expands each walking section into one step per
 * path link and drops section types other than transport and step walking. The second pass gives
 * steps that still lack geometry a straight segment joining the neighbours' ends.
 */
package app.itinerary4

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.WalkingSectionVo
import app.error.AppError
import usecase2.UseCase

class TripSectionsBuilder : UseCase<TripSectionsBuilder.TripPlanParams, List<SectionVo>>() {

    data class TripPlanParams(val tripPlanVo: TripPlanVo)

    override suspend fun doExecute(params: TripPlanParams?): List<SectionVo> {
        /**
         * Null params is rejected with InvalidParameter instead of returning an empty list.
         */
        if (params == null) throw AppError.InvalidParameter
        val list = mutableListOf<SectionVo>()

        list.add(DepartureSectionVo(params.tripPlanVo.departure))

        // walking sections with pathLink
        for (section in params.tripPlanVo.sections) {
            if (section is WalkingSectionVo) {
                list.addAll(section.pathLink.map {
                    // A link without geometry gets a one-segment line from its departure to its
                    // arrival position. Expanded links therefore never reach the second pass with
                    // empty geometry; only step walking sections passed through unchanged can.
                    val geometry = it.geometry.ifEmpty {
                        listOf(listOf(it.departure.position, it.arrival.position))
                    }
                    StepWalkingSectionVo(it.departure, it.arrival, it.copy(geometry = geometry))
                })
            } else if (section is TransportSectionVo || section is StepWalkingSectionVo) {
                list.add(section)
            }
        }
        list.add(ArrivalSectionVo(params.tripPlanVo.arrival))

        // Steps without geometry are joined to the neighbouring sections
        for (index in 0 until list.size) {
            val current = list[index]
            if (current is StepWalkingSectionVo) {
                // The index bounds always hold for the steps, because the departure and arrival
                // sections sit at the two ends.
                if (current.pathLink.geometry.isEmpty() && index > 0 && index < list.size - 1) {
                    val before = list[index - 1]
                    val after = list[index + 1]
                    // Only a neighbour with exactly one polyline lends its endpoint; otherwise the
                    // step's own position is used. For example, transport [[A, B, C]], then an
                    // empty step, then the arrival section gives [[C, step arrival position]].
                    val positionBefore: LatLngVo = when {
                        before is StepWalkingSectionVo && before.pathLink.geometry.size == 1 -> before.pathLink.geometry.last()
                            .last()

                        before is TransportSectionVo && before.tripGeometry?.size == 1 -> before.tripGeometry!!.last()
                            .last()

                        else -> LatLngVo(
                            current.departure.position.latitude,
                            current.departure.position.longitude
                        )
                    }
                    val positionAfter: LatLngVo = when {
                        after is StepWalkingSectionVo && after.pathLink.geometry.size == 1 -> after.pathLink.geometry.first()
                            .first()

                        after is TransportSectionVo && after.tripGeometry?.size == 1 -> after.tripGeometry!!.first()
                            .first()

                        else -> LatLngVo(
                            current.arrival.position.latitude,
                            current.arrival.position.longitude
                        )
                    }
                    // Sets geometry on the same object held in tripPlanVo.sections, so the input
                    // plan changes too. The list write stores that same reference.
                    current.pathLink.geometry = listOf(listOf(positionBefore, positionAfter))
                    list[index] = current
                }
            }
        }
        return list
    }
}
