/*
 * Returns all stations, building the list once and keeping it in the shared StationState so later
 * calls reuse it. The list joins remote stops converted to StationVo with stations from the local
 * network point formatter.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.favorites2.NetworkPointFormatter
import com.dalsanex.rtm.data.repository.interfaces.spoti2.ListStationsRepository
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.station.StationVo
import org.kodein.di.instance
import station.StationState

class GetStationsUseCase(
    private val stationsRepositoryImpl: ListStationsRepository,
    private val singleton: StationState,
) : UseCase<Unit, List<StationVo>>() {

    private val stationMapper: StationMapper by AppModule.di.instance()
    private val lineStationSource = NetworkPointFormatter()

    override suspend fun doRun(params: Unit?): List<StationVo> {
        // The params are ignored. The list is rebuilt only while the state reports no stations.
        if (singleton.hasStations().not()) singleton.also { statesCache ->
            statesCache.stations = buildStationList()
        }
        return singleton.stations
    }

    private fun buildStationList(): MutableList<StationVo> {
        val toUrbans = stationMapper.convertAll(stationsRepositoryImpl.listAllStops(), StationVo::class)
        val suburbans = stationMapper.convertAll(lineStationSource.getStations(), StationVo::class)
        // Remote stops come first, then local ones. Entries present in both sources are kept
        // twice.
        return mutableListOf<StationVo>().also {
            it.addAll(toUrbans)
            it.addAll(suburbans)
        }
    }
}
