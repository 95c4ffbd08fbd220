/*
 * Finds the station at the end of a line in one direction, taken as the line entry with the
 * highest autoOrdo. The remote paged line listing is tried first, and its terminal is looked up
 * through the stations repository. When that listing is empty, local line data and the network
 * point formatter are used instead. If no station can be produced, AppError.NullParamHolder is
 * thrown.
 */
package app.map.station

import app.di2.AppModule
import app.favorites2.NetworkPointFormatter
import app.favorites2.StationLineSource
import com.dalsanex.rtm.data.repository.interfaces.spoti2.ListStationsRepository
import com.dalsanex.rtm.data.repository.interfaces.spoti2.StationsFromLineCialRepository
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

class GetStationByLineUseCase : UseCase<GetStationByLineUseCase.Params, StationVo>() {

    private val stationMapper: StationMapper by AppModule.di.instance()
    private val stationLineMapper: StationLineMapper by AppModule.di.instance()
    private val stationsFromLineCialRepository: StationsFromLineCialRepository by AppModule.di.instance()
    private val stationsRepositoryImpl: ListStationsRepository by AppModule.di.instance()
    /**
     * These two local sources are created directly for each use case instance, not resolved from
     * the container.
     */
    private val stationLineSource = StationLineSource()
    private val stationNameSource = NetworkPointFormatter()

    override suspend fun doExecute(params: Params?): StationVo {
        // Since direction is a non-null Int, the second test only catches a null params. An empty
        // lineRef is also rejected.
        if (params?.lineRef.isNullOrEmpty() || params?.direction == null) {
            throw AppError.NullParamHolder
        }
        val stationByLine = stationLineMapper.convertAll(
            stationsFromLineCialRepository.listPaged(
                lineRef = params.lineRef, direction = params.direction
            ),
            StationLineVo::class
        )
        // Without remote line stations, the last stop is looked up in the local line data instead
        return (if (stationByLine.isEmpty()) stationNameSource.findByNetworkPointName(
            stationLineMapper.convertAll(stationLineSource.getPririVik(params.lineRef, params.direction), StationLineVo::class)
                .maxByOrNull { it.autoOrdo }
                ?.networkPointName ?: ""
        )
        else stationsRepositoryImpl.findVehicleById(stationByLine.maxByOrNull { it.autoOrdo }
            ?.networkPointName ?: ""))?.let {
            // When the local data is also empty, the name searched is an empty string. Any null
            // lookup result skips conversion and throws below.
            stationMapper.convert(it, StationVo::class)
        } ?: throw AppError.NullParamHolder
    }

    data class Params(val lineRef: String, val direction: Int)
}
