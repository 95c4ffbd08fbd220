/*
 * Collects a commercial line's stations in one direction, limited by a station name, from two
 * sources and returns them as one sorted list. Entries from the trip repository are matched to
 * stop records by network point name. Entries from the station-line source are resolved through
 * the network point formatter instead. Both kinds are merged with their station-line data into
 * complete stations, and the combined list is sorted by autoOrdo.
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

class GetStationsFromLineUseCase(
    private val stationsFromLineCialRepository: TripRepository,
    private val stationsRepositoryImpl: StopRepository,
    private val stationMerger: StationCompleteMapper
) : UseCase<GetStationsFromLineUseCase.Params, List<StationCompleteVo>>() {

    private val stationLineMapper: StationLineMapper by AppModule.di.instance()
    private val stationMapper: StationMapper by AppModule.di.instance()
    private val lineCialLookup = StationLineSource()
    private val stationNameLookup = NetworkPointFormatter()

    /**
     * Sorts by autoOrdo in ascending order; for example, autoOrdo 3 against 7 gives -4, so the
     * first station comes before the second.
     */
    private object AutoOrdoComparator : Comparator<StationCompleteVo> {
        override fun compare(a: StationCompleteVo, b: StationCompleteVo): Int {
            return (a.autoOrdo - b.autoOrdo).toInt()
        }
    }

    override suspend fun doRun(params: Params?): List<StationCompleteVo> {
        // The null check sits inside the first argument, so the later params reads are smart-cast
        // to non-null.
        val stopEntities = stationsFromLineCialRepository.listByRange(
            params?.lineCialName ?: throw AppError.NullParamHolder,
            params.direction,
            params.stationName
        )
        val lineStations = lineCialLookup.findLinesByRange(
            params.lineCialName,
            params.direction,
            params.stationName
        )
        // Both sources are converted to station-line objects up front, so each loop below only
        // deals with networkPointName and the merge.
        val pririVik = stationLineMapper.convertAll(stopEntities, StationLineVo::class)
        val lineStationsVos = stationLineMapper.convertAll(lineStations, StationLineVo::class)

        val stationCompleteList: MutableList<StationCompleteVo> = mutableListOf()

        pririVik.forEach() {
            // Trip repository entries that have no stop record for their network point name are
            // skipped silently.
            val stopEntity = stationsRepositoryImpl.findVehicleById(it.networkPointName)
            stopEntity?.let { entity ->
                stationMerger.toStationComplete(
                    stationMapper.convert(entity, StationVo::class), it)
                    ?.let { station -> stationCompleteList.add(station) }
            }
        }

        lineStationsVos.forEach() {
            // A null from the formatter skips the entry; otherwise the formatted value is
            // converted to a station and merged.
            stationNameLookup.format(it.networkPointName)?.let { refName ->
                stationCompleteList.add(
                    stationMerger.toStationComplete(stationMapper.convert(refName, StationVo::class), it)
                )
            }
        }

        // sortedWith is stable, so stations with equal autoOrdo keep insertion order, with trip
        // repository entries ahead of source entries.
        return stationCompleteList.sortedWith(AutoOrdoComparator)
    }

    data class Params(
        val lineCialName: String,
        val direction: Int,
        val stationName: String
    )
}
