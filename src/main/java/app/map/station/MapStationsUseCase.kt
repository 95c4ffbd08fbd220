/*
 * Looks up each map station's lines and returns one entry per station and line, keeping the
 * station's float and marker and dropping subsidiary lines not run by "lecar". When the visible
 * area is wide, bus stations are narrowed to those near a given position. The list is then ordered
 * by line. The working list lives in a field: doRun fills it, filterByLineAndDistance replaces it,
 * and doRun sorts what remains.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.error.AppError
import app.format.ItineraryTracker
import app.line.LineComparator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo
import org.kodein.di.instance

class MapStationsUseCase(
    private val searchStationWithLineFromStationUseCase: StationsWithLineSearchUseCase,
    private val lineComparator: LineComparator,
) : UseCase<MapStationsUseCase.Params, List<Pair<Float, StationWithLineVo>>>() {

    private val locationHelper: ItineraryTracker by AppModule.di.instance()

    data class Params(
        val mapStations: List<Pair<Float, MapStationVo>>,
        val positionToFilter: LatLng?,
        val bounds: LatLngBounds?,
        val sortedByLineNumber: Boolean,
    )

    /**
     * Working list for one run. doRun must assign it before filterByLineAndDistance runs, because
     * the filter reads and replaces it.
     */
    private var stationsWithLines: List<Pair<Float, StationWithLineVo>> = listOf()

    override suspend fun doRun(params: Params?): List<Pair<Float, StationWithLineVo>> {
        // Missing params fail at once instead of producing an empty list.
        if (params == null) throw AppError.MissingParams
        // Subsidiary lines are skipped unless they are operated by "lecar"
        val result = searchStationWithLineFromStationUseCase.executeSync(
            StationsWithLineSearchUseCase.Params(params.mapStations.map { it.second.nomPtReseau })
        ).mapNotNull {
            if (it.line.isSubsidiary && it.line.operator.lowercase() != "lecar") {
                null
            } else {
                // Matching is by network point name, and the first pair with that name supplies
                // the float. A result with no matching map station throws and aborts the whole
                // run.
                val mapStation =
                    params.mapStations.find { mapStation ->
                        mapStation.second.nomPtReseau == it.station.networkPointName
                    }
                        ?: throw AppError.MissingEntryException()
                // This sets the marker on the returned object itself rather than on a copy.
                it.also { stationWithLineVo ->
                    stationWithLineVo.marker = mapStation.second.marker
                }
                Pair(mapStation.first, it)
            }
        }
        // Stored before filtering, because filterByLineAndDistance works on this field.
        stationsWithLines = result
        // Only narrow down bus stations when the visible area spans more than 1 km
        if (params.bounds != null && params.positionToFilter != null
            && locationHelper.distanceMeters(
                params.bounds.northeast.latitude,
                params.bounds.northeast.longitude,
                params.bounds.southwest.latitude,
                params.bounds.southwest.longitude,
            ) > 1000
        ) {
            // The distance checked above is the diagonal from the northeast to the southwest
            // corner of the bounds. A 1500 m diagonal leads here, while an 800 m diagonal, or a
            // missing bounds or position, keeps every station.
            filterByLineAndDistance(LineType.BUS, params.positionToFilter)
        }
        // Only the lines are compared and the float plays no part. sortedWith is stable, so
        // stations on lines the comparator ties keep their search order.
        return stationsWithLines.sortedWith { p1, p2 ->
            lineComparator.compare(p1.second.line, p2.second.line)
        }
    }

    /**
     * When more than 10 stations belong to lines of [type], keeps only those within 1 km of [lng];
     * stations of other line types are left untouched.
     */
    private fun filterByLineAndDistance(type: LineType, lng: LatLng) {
        val lines = stationsWithLines.filter {
            LineType.findLineType(it.second.line.type) == type
        }
        // The check is strict: 11 stations of the type trigger the filter, while 10 or fewer keep
        // them all.
        if (lines.size > 10) {
            stationsWithLines = stationsWithLines.filter {
                if (LineType.findLineType(it.second.line.type) == type) {
                    // Inclusive at the boundary, so a station exactly 1000 m from the position is
                    // kept.
                    locationHelper.distanceMeters(
                        it.second.station.mposition.latitude,
                        it.second.station.mposition.longitude,
                        lng.latitude,
                        lng.longitude
                    ) <= 1_000f
                } else true
            }
        }
    }

}
