/*
 * Turns every station line found for a network point name into a line and station pair, then sorts
 * the pairs by commercial line name. Candidates come from PririVikByNameUseCase. Each network
 * point is looked up with findVehicleById and, when that finds nothing, with findBySegment. The
 * result is mapped to StationVo, merged with the station line, flagged as a favorite and paired
 * with its LineVo through GetLineByRef.
 */
package app.map.station

import app.favorite6.CheckFavorite
import app.di2.AppModule
import app.line.GetLineByRef
import app.stationmap.StationCompleteMapper
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import org.kodein.di.instance
import remote.service.StopRepository
import usecase2.UseCase
import app.util.compareNatural

class StationsByNameSortedUseCase(
    private val getStationsLineWithNameUseCase: PririVikByNameUseCase,
    private val getCompleteLineUseCase: GetLineByRef,
    private val stationsRepositoryImpl: StopRepository,
    private val stationMerger: StationCompleteMapper
) : UseCase<StationsByNameSortedUseCase.Params, List<Pair<LineVo, StationCompleteVo>>>() {
    private val stationMapper: StationMapper by AppModule.di.instance()
    private val isFavoriteUseCase: CheckFavorite by AppModule.di.instance()

    data class Params(val ptNetworkName: String)

    protected override suspend fun doExecute(params: Params?): List<Pair<LineVo, StationCompleteVo>> {
        val holder = params ?: throw AppError.NullParamHolder
        val iterable = getStationsLineWithNameUseCase.executeSync(PririVikByNameUseCase.Params(holder.ptNetworkName))
        val arrayList = ArrayList<Pair<LineVo, StationCompleteVo>>()
        for (vo in iterable) {
            val findVehicleById = stationsRepositoryImpl.findVehicleById(vo.networkPointName)
            // Both branches build the pair the same way; they differ only in which repository
            // result gets mapped.
            val p_ :Pair<LineVo, StationCompleteVo> = if (findVehicleById != null) {
                val toStationComplete = stationMerger.toStationComplete(stationMapper.map(findVehicleById, StationVo::class), vo)
                toStationComplete.isFavorite = isFavoriteUseCase.executeSync(CheckFavorite.Params(FavoriteType.STATION, toStationComplete.concatId))
                Pair(getCompleteLineUseCase.executeSync(GetLineByRef.Params(toStationComplete.lineRef)), toStationComplete)
            } else {
                // Fall back to a second lookup of the network point
                val findBySegment = stationsRepositoryImpl.findBySegment(vo.networkPointName)
                // A point missing from both lookups aborts the whole call, and the pairs collected
                // so far are discarded.
                if(findBySegment==null)  throw AppError.NetworkPointMissing
                val toStationComplete = stationMerger.toStationComplete(stationMapper.map(findBySegment, StationVo::class), vo)
                toStationComplete.isFavorite = isFavoriteUseCase.executeSync(CheckFavorite.Params(FavoriteType.STATION, toStationComplete.concatId))
                Pair(getCompleteLineUseCase.executeSync(GetLineByRef.Params(toStationComplete.lineRef)), toStationComplete)
            }
            arrayList.add(p_)
        }

        // Lines whose name starts with a digit come after the others
        return arrayList.sortedWith(Comparator { p, p1 ->
            if (!p.first.commercialLineName.first().isDigit()) {
                // For example, "B" against "12" gives -1, so "B" sorts first. Two non-digit names
                // are ordered by compareNatural.
                if (p1.first.commercialLineName.first().isDigit()) {
                    -1
                } else p.first.commercialLineName.compareNatural(p1.first.commercialLineName, true, false)
            } else if (!p1.first.commercialLineName.first().isDigit()) {
                // This is the mirror case: "12" against "B" gives 1, which keeps the ordering
                // consistent in both directions.
                1
            } else {
                // Both names start with a digit, so they are ordered within their group by
                // compareNatural with the same flags as the non-digit group.
                p.first.commercialLineName.compareNatural(p1.first.commercialLineName, true, false)
            }
        })
    }
}
