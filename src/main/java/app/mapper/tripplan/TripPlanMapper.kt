/*
 * Turns a planned-trip network response into a TripPlanVo. Each section is first mapped to a
 * transport or walking section, and the trip's own departure and arrival are then built so they
 * can reuse the positions of the first and last mapped sections. Geometry strings go through an
 * injected geometry parser, and stop lists go through an injected station builder, both resolved
 * from AppModule. Required fields such as times, departure and arrival blocks, sections, trip
 * distance and a ride's carbon footprint raise AppError.MissingEntryException when absent. Most
 * other text and coordinates fall back to "", "0" or 0.0. convert is the generic entry point and
 * handles only PlanTripTripWs to TripPlanVo.
 */
package app.mapper.tripplan

import app.di2.AppModule
import entity.DatabaseEntity
import app.error.AppError
import app.error.notImplemented
import app.format.DisplayFormats
import app.mapping.AbstractConverter
import kotlinx.datetime.Instant
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripPTRideWs
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripSectionWs
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.common.itinerary.TripPlanDomain
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.CarbonFPVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.PathLinkVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.WalkingSectionVo
import app.itinerary4.GeometryParser as ParseGeometryUseCase
import app.itinerary4.PtRideStationsBuilder as ParseStationsUseCase
import kotlin.reflect.KClass
import org.kodein.di.instance

/**
 * Holds no mutable state, only the two injected use cases, so a call's result depends only on its
 * input.
 */
class TripPlanMapper : AbstractConverter<Any, TripPlanDomain, PlanTripTripWs, DatabaseEntity, TripPlanVo>() {
    /**
     * Resolved through Kodein delegation from the app module, and shared by transport, walking and
     * path-link mapping for every geometry string.
     */
    private val parseGeometryUseCase: ParseGeometryUseCase by AppModule.module.instance()

    private val parseStationsUseCase: ParseStationsUseCase by AppModule.module.instance()

    /**
     * Only the time is mandatory; every other null gets a default. For example, lat null with lng
     * 2.35 gives position (0.0, 2.35), and a null wheelchair flag stays null.
     */
    private fun toArrivalVo(
        siteId: String?,
        name: String?,
        lat: Double?,
        lng: Double?,
        cityCode: String?,
        cityName: String?,
        time: Instant?,
        disabilityAccess: Boolean?
    ) = ArrivalVo(
        id = siteId ?: "0",
        name = name ?: "",
        position = LatLngVo(
            latitude = lat ?: 0.0,
            longitude = lng ?: 0.0
        ),
        zipCode = cityCode ?: "",
        city = cityName ?: "",
        timeInMillisecond = (time ?: throw AppError.MissingEntryException()).toEpochMilliseconds(),
        wheelChairAccess = disabilityAccess
    )

    /**
     * An absent CO2 value or ratio becomes 0 or 0.0 rather than failing; only a missing footprint
     * block fails, in the caller.
     */
    private fun toCarbonFootprintVo(tripCO2: Int?, ratio: Double?) = CarbonFPVo(
        tripCO2 = tripCO2 ?: 0,
        ratio = ratio ?: 0.0
    )

    /**
     * Applies the same defaults and the same mandatory time as toArrivalVo, but produces a
     * DepartureVo.
     */
    private fun toDepartureVo(
        siteId: String?,
        name: String?,
        lat: Double?,
        lng: Double?,
        cityCode: String?,
        cityName: String?,
        time: Instant?,
        disabilityAccess: Boolean?
    ) = DepartureVo(
        id = siteId ?: "0",
        name = name ?: "",
        position = LatLngVo(
            latitude = lat ?: 0.0,
            longitude = lng ?: 0.0
        ),
        zipCode = cityCode ?: "",
        city = cityName ?: "",
        timeInMillisecond = (time ?: throw AppError.MissingEntryException()).toEpochMilliseconds(),
        wheelChairAccess = disabilityAccess
    )

    /**
     * Departure, arrival and distance must be present. The geometry is parsed here from the raw
     * string again, independently of any parse the caller did.
     */
    private fun toPathLinkVo(
        departure: DepartureVo?,
        arrival: ArrivalVo?,
        distance: Int?,
        duration: Int?,
        tripGeometry: String?
    ) = PathLinkVo(
        departure = departure ?: throw AppError.MissingEntryException(),
        arrival = arrival ?: throw AppError.MissingEntryException(),
        distance = distance ?: throw AppError.MissingEntryException(),
        duration = DisplayFormats.formatDuration(duration),
        geometry = parseGeometryUseCase
            .executeSync(ParseGeometryUseCase.GeometryParams(tripGeometry))
    )

    /**
     * Lower-cases the mode and tests for the substring, so "WALK", "Walking" and "walk" all match;
     * a null ride or mode counts as not walking.
     */
    private fun PlanTripPTRideWs?.isWalking() = this?.mode?.lowercase()?.contains("walk") ?: false

    /**
     * Dispatch compares the mode to "WALK" exactly, unlike isWalking, so a mode "walk" takes the
     * transport branch. A section with no ride throws and aborts the whole list.
     */
    private fun List<PlanTripSectionWs>.toSectionVos(): List<SectionVo> = map {
        with(it.pTRide) {
            when {
                this != null && mode != "WALK" -> toTransportSectionVo()
                this?.mode == "WALK" -> toWalkingSectionVo()
                else -> throw AppError.MissingEntryException()
            }
        }
    }

    /**
     * Endpoint coordinates come from the parsed geometry when it has points, and fall back to the
     * stop place position otherwise.
     */
    private fun PlanTripPTRideWs.toTransportSectionVo(): TransportSectionVo {
        val geometry = parseGeometryUseCase
            .executeSync(ParseGeometryUseCase.GeometryParams(tripGeometry))
        // Flattening merges all geometry parts into one point sequence; its first point feeds the
        // departure and its last point the arrival.
        val points = geometry.flatten()

        // Unlike the trip level, a transport ride must carry a carbon footprint block.
        val co2Emission = with(carbonFootprint ?: throw AppError.MissingEntryException()) {
            toCarbonFootprintVo(tripCO2, ratio)
        }

        val arrival = with(arrival ?: throw AppError.MissingEntryException()) {
            toArrivalVo(
                siteId = stopPlace?.id,
                name = stopPlace?.name,
                lat = points.lastOrNull()?.latitude ?: stopPlace?.position?.latitude,
                lng = points.lastOrNull()?.longitude ?: stopPlace?.position?.longitude,
                cityCode = stopPlace?.cityCode,
                cityName = stopPlace?.cityName,
                time = time,
                disabilityAccess = stopPlace?.wheelChairAccess
            )
        }

        val departure = with(departure ?: throw AppError.MissingEntryException()) {
            toDepartureVo(
                siteId = stopPlace?.id,
                name = stopPlace?.name,
                lat = points.firstOrNull()?.latitude ?: stopPlace?.position?.latitude,
                lng = points.firstOrNull()?.longitude ?: stopPlace?.position?.longitude,
                cityCode = stopPlace?.cityCode,
                cityName = stopPlace?.cityName,
                time = time,
                disabilityAccess = stopPlace?.wheelChairAccess
            )
        }

        // lineRef drops a leading "MAMP:", so "MAMP:C1" becomes "C1". The colour is prefixed with
        // "#", and a fixed hex default applies when the line has none. Stations are built from the
        // whole ride object.
        return TransportSectionVo(
            lineRef = line?.id?.removePrefix("MAMP:") ?: "",
            carbonFPVo = co2Emission,
            departure = departure,
            arrival = arrival,
            direction = direction?.name ?: "",
            destination = destination ?: "",
            operatorName = operator?.name ?: "",
            distance = distance ?: 0,
            duration = DisplayFormats.formatDuration(duration),
            lineNumber = line?.number ?: "",
            tripGeometry = geometry,
            stations = parseStationsUseCase
                .executeSync(ParseStationsUseCase.PtRideParams(this)),
            color = "#${line?.color ?: "36474F"}"
        )
    }

    /**
     * Inside this with block the receiver is the flattened point list, so firstOrNull and
     * lastOrNull refer to geometry points. Names and ids come from site, coordinate fallback comes
     * from stopPlace, and wheelchair access is always false.
     */
    private fun PlanTripPTRideWs.toWalkingSectionVo() = with(
        parseGeometryUseCase
            .executeSync(ParseGeometryUseCase.GeometryParams(tripGeometry)).flatten()
    ) {
        val arrival = with(arrival ?: throw AppError.MissingEntryException()) {
            toArrivalVo(
                siteId = site?.id,
                name = site?.name,
                lat = lastOrNull()?.latitude ?: stopPlace?.position?.latitude,
                lng = lastOrNull()?.longitude ?: stopPlace?.position?.longitude,
                cityCode = site?.cityCode,
                cityName = site?.cityName,
                time = time,
                disabilityAccess = false,
            )
        }

        val departure = with(departure ?: throw AppError.MissingEntryException()) {
            toDepartureVo(
                siteId = site?.id,
                name = site?.name,
                lat = firstOrNull()?.latitude ?: stopPlace?.position?.latitude,
                lng = firstOrNull()?.longitude ?: stopPlace?.position?.longitude,
                cityCode = site?.cityCode,
                cityName = site?.cityName,
                time = time,
                disabilityAccess = false,
            )
        }

        // Holds exactly one path link that repeats the section's endpoints, distance and duration.
        // A null distance fails here even though transport sections default it to 0.
        WalkingSectionVo(
            departure = departure,
            arrival = arrival,
            pathLink = listOf(
                toPathLinkVo(
                    departure = departure,
                    arrival = arrival,
                    distance = distance,
                    duration = duration,
                    tripGeometry = tripGeometry
                )
            )
        )
    }

    /**
     * Maps only when obj is a PlanTripTripWs and TripPlanVo is requested; any other pair reaches
     * notImplemented. The unchecked cast holds because mapToDomain builds a TripPlanVo.
     */
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType =
        returnType.takeIf { obj is PlanTripTripWs && it == TripPlanVo::class }
            ?.let { mapToDomain(obj as PlanTripTripWs) as ReturnType }
            ?: run {
                notImplemented("not implemented")
            }

    /**
     * Public so callers can map directly without convert. Trip distance, sections, departure and
     * arrival are required, and any section failure propagates.
     */
    fun mapToDomain(
        entry: PlanTripTripWs
    ): TripPlanDomain {
        // Checked before sections are touched, so a trip with no distance fails first.
        val distance = entry.distance ?: throw AppError.MissingEntryException()
        val duration = DisplayFormats.formatDuration(entry.duration)
        // True when no section is walking-free by isWalking. For example, [walk, bus] gives count
        // 1 and false, and an empty list gives 0 and true. The null fallback is never used because
        // null sections throw on the next step.
        val walkingPath = entry.sections?.count { !it.pTRide.isWalking() }?.let { it == 0 }
            ?: true
        // The mutable copy is what the TripPlanVo receives.
        val sections = with(entry.sections ?: throw AppError.MissingEntryException()) {
            toSectionVos()
        }.toMutableList()

        // Trip endpoints prefer the positions of the first and last mapped sections
        val firstPosition = when (val first = sections.firstOrNull()) {
            is TransportSectionVo -> first.departure.position
            is WalkingSectionVo -> first.departure.position
            else -> null
        }
        // With no sections both positions are null, so the trip endpoints use their own site
        // positions.
        val lastPosition = when (val last = sections.lastOrNull()) {
            is TransportSectionVo -> last.arrival.position
            is WalkingSectionVo -> last.arrival.position
            else -> null
        }

        // Name, city and fallback position come from site, while the wheelchair flag comes from
        // stopPlace.
        return TripPlanVo(
            departure = with(entry.departure ?: throw AppError.MissingEntryException()) {
                toDepartureVo(
                    siteId = site?.id,
                    name = site?.name,
                    lat = firstPosition?.latitude ?: site?.position?.latitude,
                    lng = firstPosition?.longitude ?: site?.position?.longitude,
                    cityCode = site?.cityCode,
                    cityName = site?.cityName,
                    time = time,
                    disabilityAccess = stopPlace?.wheelChairAccess
                )
            },
            arrival = with(entry.arrival ?: throw AppError.MissingEntryException()) {
                toArrivalVo(
                    siteId = site?.id,
                    name = site?.name,
                    lat = lastPosition?.latitude ?: site?.position?.latitude,
                    lng = lastPosition?.longitude ?: site?.position?.longitude,
                    cityCode = site?.cityCode,
                    cityName = site?.cityName,
                    time = time,
                    disabilityAccess = stopPlace?.wheelChairAccess
                )
            },
            distance = distance,
            duration = duration,
            isWalkOnly = walkingPath,
            sections = sections
        )
    }
}
