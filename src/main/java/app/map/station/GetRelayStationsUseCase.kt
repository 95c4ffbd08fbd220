/*
 * Builds, for a line reference, network name and direction, a list of relay stations, each paired
 * with its full line. Raw stations from the station service are mapped to station-line objects.
 * Each one is matched to a stop record by its network point name and merged into a complete
 * station. The station is then flagged as favourite or not and paired with the line found through
 * the merged station's line reference. Stations that have no stop record are left out.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.line.GetLineByRef
import app.stationmap.StationCompleteMapper
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import app.favorite6.CheckFavorite as IsFavoriteUseCase
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError
import org.kodein.di.instance
import remote.service.StopRepository
import trip.StationService

class GetRelayStationsUseCase(
    private val relayStationsRepository: StationService,
    private val getCompleteLineUseCase: GetLineByRef,
    private val stationsRepositoryImpl: StopRepository,
    private val stationMerger: StationCompleteMapper,
) : UseCase<GetRelayStationsUseCase.Params, List<Pair<LineVo, StationCompleteVo>>>() {

    /**
     * These three collaborators are resolved through the Kodein container in AppModule instead of
     * being passed to the constructor.
     */
    private val isFavoriteUseCase: IsFavoriteUseCase by AppModule.di.instance()
    private val stationLineMapper: StationLineMapper by AppModule.di.instance()
    private val stationMapper: StationMapper by AppModule.di.instance()

    override suspend fun doRun(params: Params?): List<Pair<LineVo, StationCompleteVo>> {
        // A missing params holder fails the whole run instead of returning an empty list.
        if (params == null) throw AppError.NullParamHolder
        val relayStations = stationLineMapper.convertAll(
            relayStationsRepository.findStations(
                params.lineRef,
                params.ptNetworkName,
                params.direction
            ),
            StationLineVo::class
        )

        // When findVehicleById returns null, the let block is skipped and mapNotNull drops that
        // station; the kept pairs follow the service's order.
        return relayStations.mapNotNull { station ->
            stationsRepositoryImpl.findVehicleById(station.networkPointName)?.let {
                val completeStation = stationMerger.toStationComplete(
                    stationMapper.convert(it, StationVo::class),
                    station
                )
                // The favourite key is the merged station's concatId under FavoriteType.STATION,
                // so each kept station needs one lookup.
                completeStation.isFavorite = isFavoriteUseCase.executeSync(
                    IsFavoriteUseCase.Params(
                        FavoriteType.STATION,
                        completeStation.concatId
                    )
                )
                // The line is fetched once per station with no caching, so stations that share a
                // line reference repeat the same lookup.
                return@let Pair(
                    getCompleteLineUseCase.executeSync(GetLineByRef.Params(completeStation.lineRef)),
                    completeStation
                )
            }
        }
    }

    data class Params(
        val lineRef: String,
        val ptNetworkName: String,
        val direction: Int
    )
}
