/*
 * Matches the current position against the tracker's shared section list. It reports which section
 * was just entered and whether a transport ride has reached its last or final station. The tracker
 * holds the list, an active flag and the current section, and this use case reads and changes all
 * three. The list must therefore be set beforehand, as CalculateStepForSectionsUseCase does. A
 * matched section is removed from the list, so the same section is not matched again on later
 * calls.
 */
package app.itinerary

import app.di2.di
import app.error.AppError
import app.format.ItineraryTracker as ItineraryLocationSingleton
import usecase2.UseCase
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import org.kodein.di.instance

class CalculateCurrentStepUseCase : UseCase<CalculateCurrentStepUseCase.Params, CalculateCurrentStepUseCase.CurrentSection>() {

    data class CurrentSection(val sectionVo: SectionVo?, val event: SectionEvent?) {
    }

    private val locationHelper: ItineraryLocationSingleton by di.instance()

    data class Params(val currentLat: Double, val currentLon: Double)

    override suspend fun doExecute(params: Params?): CurrentSection {
        if (params == null) {
            throw AppError.InvalidParameter
        }

        // Both stay null unless a section is entered or a station is reached during this call.
        var currentSectionVo: SectionVo? = null
        var sectionEvent: SectionEvent? = null

        locationHelper.getSections()?.forEach { sectionVo ->
            val coordinates = when (sectionVo) {
                is ArrivalSectionVo -> sectionVo.arrival.position
                is DepartureSectionVo -> sectionVo.departure.position
                is StepWalkingSectionVo -> sectionVo.departure.position
                is TransportSectionVo -> sectionVo.departure.position
                else -> throw AppError.InvalidParameter.also { sectionVo::class.simpleName }
            }

            val distance = distanceTo(params.currentLat, params.currentLon, coordinates)
            // A section counts as entered within 20 m of its reference point. While the active
            // flag is set, no further section is picked until a later section beyond 20 m clears
            // it, so the last section chosen in the loop is the one returned.
            if (distance >= 0 && distance <= 20) { // on se trouve sur une section
                if (!locationHelper.isActive()) {
                    locationHelper.setActive(true)
                    locationHelper.setCurrentSection(sectionVo)
                    currentSectionVo = sectionVo
                    // Skips only this section's station check; the loop goes on with the next
                    // section.
                    return@forEach
                }
            } else if (distance > 20 && locationHelper.isActive()) { // on quitte une section
                locationHelper.setActive(false)
            }

            if (sectionVo is TransportSectionVo) {
                sectionVo.stations!!.forEach {
                    val distance = distanceTo(params.currentLat, params.currentLon, it.coordinates)
                    // Stations already passed are ignored, so each station can change the event at
                    // most once. The stations list must be non-null here or the !! throws.
                    if (distance >= 0 && distance <= 20 && !it.alreadyPass) {
                        it.alreadyPass = true
                        // Counts the stations still ahead after marking this one. With three
                        // stations and the first two passed, reaching the third gives 0 and
                        // ITINERARY_END. Reaching the second after the first gives 1 and
                        // LAST_STOP. Any higher count leaves the event unchanged.
                        when (sectionVo.stations!!.count { stationVo ->
                            !stationVo.alreadyPass
                        }) {
                            0 -> sectionEvent = SectionEvent.ITINERARY_END
                            1 -> sectionEvent = SectionEvent.LAST_STOP
                        }
                    }
                }
            }
        }

        currentSectionVo?.let {
            locationHelper.getSections()?.remove(it)
        }

        return CurrentSection(currentSectionVo, sectionEvent)
    }

    @Throws(AppError.DistanceError::class)
    fun distanceTo(lat1: Double, long1: Double, latLngVo: LatLngVo): Float {
        return locationHelper.distanceMeters(lat1, long1, latLngVo.latitude, latLngVo.longitude)
    }

    enum class SectionEvent {
        ITINERARY_END, LAST_STOP
    }
}
