/*
 * Plans transit journeys between two places. The request parameters are turned into a JSON request
 * string and sent to the planning service, and the results are mapped to TripPlanVo. Each plan is
 * then changed in place: the road numbers from the request are put in front of the departure and
 * arrival names, and each transport section gets a colour and a display label derived from its
 * operator. The three collaborators are obtained from the DI module through property delegates.
 */
package app.itinerary4

import api2.JsonObjectBuilder
import app.di2.AppModule
import app.mapper.tripplan.TripPlanMapper
import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import app.error.AppError as Failure
import java.util.Locale
import org.kodein.di.instance
import trip.PlanTripService
import usecase2.UseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SearchTripPlansUseCase : UseCase<SearchTripPlansUseCase.Params, List<TripPlanVo>>() {

    private val repo: PlanTripService by AppModule.module.instance()
    private val mapper: TripPlanMapper by AppModule.module.instance()
    private val colorUseCase: OperatorColorUseCase by AppModule.module.instance()

    data class Params(val itineraryParameters: ItineraryParametersVo)


    override suspend fun doExecute(params: Params?): List<TripPlanVo> {
        // Null params are rejected with MissingParams instead of producing an empty result.
        if (params == null) throw Failure.MissingParams
        val query = buildTransportQuery(params)
        // A null result from planTrip becomes an empty list, so the decorating loops below do
        // nothing and an empty list is returned.
        val results = repo.planTrip(query) ?: ArrayList()
        val tripPlanList = mapper.convertAll(results, TripPlanVo::class)
        tripPlanList.forEach { tripPlan ->
            val departureNumber = params.itineraryParameters.departure.roadNumber ?: 0
            val departureNb = if (departureNumber != 0) "$departureNumber " else ""
            tripPlan.departure.name = "$departureNb${tripPlan.departure.name}"
            val arrivalNumber = params.itineraryParameters.arrival.roadNumber ?: 0
            val arrivalNb = if (arrivalNumber != 0) "$arrivalNumber " else ""
            tripPlan.arrival.name = "$arrivalNb${tripPlan.arrival.name}"
            // Only TransportSectionVo sections are decorated. Sections of any other type keep the
            // values the mapper gave them.
            var transportList = tripPlan.sections.filterIsInstance<TransportSectionVo>()
            transportList.forEach { transport ->
                transport.color =
                    colorUseCase.executeSync(OperatorColorUseCase.Params(transport))
                // The operator name is lowercased and mostly matched by substring, so any operator
                // containing "rtm" matches the RTM branch.
                val operator = transport.operatorName.lowercase(Locale.getDefault())
                val line = transport.lineNumber
                // The first matching branch wins. Operator "TER" with an empty line gives "TER",
                // but with line "7" it falls through to `else` and keeps "7". Any operator
                // containing "aix" gets "AB" plus the line, even when the line is empty, which
                // gives "AB".
                val name = when {
                    operator.contains("ter") && line.isEmpty() -> "TER"
                    operator == "sncf" && line.isEmpty() -> "Sncf"
                    operator.contains("aix") -> "AB${line}"
                    (operator.contains("cartreize") || operator.contains("lecar"))
                        && line.isEmpty() -> "lecar"
                    operator.contains("rtm") -> line.ifEmpty { "RTM" }
                    else -> line
                }
                // The raw line number is overwritten, so anything reading lineNumber afterwards
                // sees the display label.
                transport.lineNumber = name
            }
        }
        return tripPlanList
    }

    private fun buildTransportQuery(params: Params): String {
        val it = params.itineraryParameters
        // The trip time is formatted in UTC, with milliseconds and a literal Z. Locale.ROOT keeps
        // the digits locale-independent. For example, 0 ms formats as "1970-01-01T00:00:00.000Z".
        val mainStatDate =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it.timeInMillisecond))
        val headers: HashMap<String, String> = HashMap()
        // The arrivalDate flag decides which of the two date fields carries the time. The other
        // field is sent as an empty string.
        val (arrivalDate, departureDate) = if (it.arrivalDate) {
            Pair(mainStatDate, "")
        } else {
            Pair("", mainStatDate)
        }
        headers["Date"] = mainStatDate
        // The id has the form "<kind>|lat,lon". The kind is ADDRESS when poiId is null and the
        // place type's name otherwise; the poiId value itself is never included.
        val depId =
            it.departure.run { if (poiId == null) "ADDRESS|${latitude},${longitude}" else "${type.name}|${latitude},${longitude}" }
        val arrivId =
            it.arrival.run { if (poiId == null) "ADDRESS|${latitude},${longitude}" else "${type.name}|${latitude},${longitude}" }
        // Each disabled mode flag adds its mode names. With every flag enabled, the list is sent
        // empty.
        val excludedModes = mutableListOf<String>()
        if (!it.metro) excludedModes.add("METRO")
        if (!it.bus) excludedModes.addAll(listOf("BUS", "TROLLEYBUS", "COACH"))
        if (!it.tram) excludedModes.add("TRAM")
        if (!it.navette) excludedModes.add("FERRY")
        if (!it.train) excludedModes.addAll(
            listOf(
                "LOCALTRAIN",
                "HIGHSPEEDTRAIN",
                "TRAIN_RAPIDTRANSIT",
                "TRAIN"
            )
        )
        val jsonBuilder = JsonObjectBuilder("").apply {
            add(JsonObjectBuilder.Field("journeyGroupId", "TRANSPORT"))
            // Both endpoints send minDuration 5 * 60 = 300.
            add(JsonObjectBuilder.Field("from", mapOf("id" to depId, "minDuration" to 5 * 60, "latitude" to it.departure.latitude,
                "longitude" to it.departure.longitude, "type" to it.departure.type.name)))
            add(JsonObjectBuilder.Field("to", mapOf("id" to arrivId, "minDuration" to 5 * 60, "latitude" to it.arrival.latitude,
                "longitude" to it.arrival.longitude, "type" to it.arrival.type.name)))
            add(JsonObjectBuilder.Field("via", emptyList<String>()))
            add(JsonObjectBuilder.Field("evictPoints", emptyList<String>()))
            add(JsonObjectBuilder.Field("evictLines", emptyList<String>()))
            add(JsonObjectBuilder.Field("departureDateTime", departureDate))
            add(JsonObjectBuilder.Field("arrivalDateTime", arrivalDate))
            add(JsonObjectBuilder.Field("excludedModes", excludedModes))
            add(JsonObjectBuilder.Field("excludedOperatorsId", emptyList<String>()))
            add(JsonObjectBuilder.Field("criterion", it.algorithm.name))
            add(JsonObjectBuilder.Field("accessible", it.accessible))
            add(JsonObjectBuilder.Field("walk", mapOf("speed" to 1, "maxDistance" to it.walkDistance)))
        }
        // The built fields are wrapped in outer braces, and this string is what planTrip receives.
        return "{ ${jsonBuilder.build()} }"
    }
}
