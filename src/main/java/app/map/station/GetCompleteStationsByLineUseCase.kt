/*
 * Builds the ordered stations of one line and direction. Each entry of the paged remote line
 * listing is matched to a station record by its network point name, and the two are merged into a
 * StationCompleteVo.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.stationmap.StationCompleteMapper
import com.dalsanex.rtm.data.repository.interfaces.spoti2.ListStationsRepository
import com.dalsanex.rtm.data.repository.interfaces.spoti2.StationsFromLineCialRepository
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError
import org.kodein.di.instance

class GetCompleteStationsByLineUseCase(
    private val stationsFromLineCialRepository: StationsFromLineCialRepository,
    private val stationsRepositoryImpl: ListStationsRepository,
    private val stationMerger: StationCompleteMapper,
) : UseCase<GetCompleteStationsByLineUseCase.Params, List<StationCompleteVo>>() {

    /**
     * Both mappers are resolved from the Kodein container on first use, unlike the dependencies
     * passed to the constructor.
     */
    private val stationLineMapper: StationLineMapper by AppModule.di.instance()
    private val stationMapper: StationMapper by AppModule.di.instance()
    override suspend fun doRun(params: Params?): List<StationCompleteVo> {
        if (params == null) {
            throw AppError.NullParamHolder
        }
        return stationsFromLineCialRepository.listPaged(
            lineRef = params.lineRef, direction = params.direction
        ).let { trips ->
            stationLineMapper.convertAll(trips, StationLineVo::class)
        }.mapNotNull { stationLineVo ->
            stationsRepositoryImpl.findVehicleById(stationLineVo.networkPointName)?.let {
                // Reached only when a station record matched. A null lookup makes mapNotNull drop
                // the entry, so the result can hold fewer items than the listing.
                stationMapper.convert(it, StationVo::class)
            }?.let {
                // The results are then sorted ascending by autoOrdo: for 3 and 1 the comparator
                // gives 2, so 3 goes after 1.
                stationMerger.toStationComplete(it, stationLineVo)
            }
        }.sortedWith(Comparator { o1, o2 ->
            return@Comparator (o1.autoOrdo - o2.autoOrdo).toInt()
        })
    }

    data class Params(val lineRef: String, val direction: Int)
}
