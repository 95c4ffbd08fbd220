/*
 * Gathers every station of a line reference from the trip repository and the station-line source,
 * resolves each one to a complete station, and groups the result by direction. findPririVik joins
 * the two station-line lists and findStation turns each network point name into a station. doRun
 * merges each pair, sorts by autoOrdo and groups. Entries that resolve to no station are dropped.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.favorites2.NetworkPointFormatter
import app.favorites2.StationLineSource
import app.stationmap.StationCompleteMapper
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError
import org.kodein.di.instance
import remote.service.StopRepository
import remote.service.TripRepository

class GetStationsGroupedByDirectionUseCase(
    private val stationsFromLineCialRepository: TripRepository,
    private val stationsRepositoryImpl: StopRepository,
    private val stationMerger: StationCompleteMapper
) : UseCase<GetStationsGroupedByDirectionUseCase.Params, Map<Int, List<StationCompleteVo>>>() {

    private val stationLineMapper: StationLineMapper by AppModule.di.instance()
    private val stationMapper: StationMapper by AppModule.di.instance()
    private val lineCialLookup = StationLineSource()
    private val stationNameLookup = NetworkPointFormatter()

    // Looks the station up in the stations repository first, then falls back to the network point lookup
    private fun findStation(networkPointName: String): StationVo? {
        stationsRepositoryImpl.findVehicleById(networkPointName)?.let {
            return stationMapper.convert(it, StationVo::class)
        }
        // This fallback runs only when no stop record exists, and it yields null when the
        // formatter also returns null.
        return stationNameLookup.format(networkPointName)?.let {
            return stationMapper.convert(it, StationVo::class)
        }
    }

    private fun findPririVik(lineRef: String): List<StationLineVo> {
        val lines =
            stationLineMapper.convertAll(stationsFromLineCialRepository.listByName(lineRef), StationLineVo::class)
        // The cast reuses the mapper's returned list and appends to it in place, so the trip
        // repository entries come before the station-line source entries.
        val commercialLines = lines as MutableList
        val cialRefLines = stationLineMapper.convertAll(lineCialLookup.findLines(lineRef), StationLineVo::class)
        commercialLines.addAll(cialRefLines)
        return commercialLines
    }

    /**
     * Orders by autoOrdo in ascending order; for example, 10 against 4 gives 6, so the second
     * station comes first.
     */
    private object AutoOrdoComparator : Comparator<StationCompleteVo> {
        override fun compare(a: StationCompleteVo, b: StationCompleteVo): Int {
            return (a.autoOrdo - b.autoOrdo).toInt()
        }
    }

    override suspend fun doRun(params: Params?): Map<Int, List<StationCompleteVo>> {
        // The null check is done once, before any lookup, so a missing params holder fails before
        // any repository is queried.
        val lineRef = params?.lineRef ?: throw AppError.NullParamHolder
        val lines = findPririVik(lineRef)
        val stationCompleteList: MutableList<StationCompleteVo> = mutableListOf()
        // Each entry gets its own findStation call, so duplicate network point names are resolved
        // and added more than once.
        lines.forEach() {
            findStation(it.networkPointName)?.let { stationVo ->
                stationMerger.toStationComplete(stationVo,
                    it)
                    ?.let { station -> stationCompleteList.add(station) }
            }
        }
        // groupBy keeps the sorted order inside each group; for example, directions 1, 2 and 1 in
        // that order give {1: [first, third], 2: [second]}.
        return stationCompleteList.sortedWith(AutoOrdoComparator).groupBy { it.direction }
    }

    data class Params(val lineRef: String)
}
