/*
 * Returns the station and line pairs for stations near a given position, ordered by line.
 * doExecute first builds a complete station for every EVENINGBUS station line. For each one it
 * resolves the network point in the stop repository, maps and merges it into a StationCompleteVo,
 * flags it as a favorite and attaches the LineVo. A second pass keeps only stations close enough
 * to params.pos, and the survivors are sorted. All sub-use-cases run one after another through
 * executeSync.
 */
package app.map.station

import app.di2.AppModule
import app.favorite6.CheckFavorite
import app.itinerary.DistanceUseCase
import app.line.GetLineByRef
import app.line.LineComparator
import app.stationmap.StationCompleteMapper
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import org.kodein.di.instance
import remote.service.StopRepository
import usecase2.UseCase

class NearbyStationsUseCase(
    private val searchStationsLineFromTypeUseCase: StationLineUseCase,
    private val getCompleteLineUseCase: GetLineByRef,
    private val stationsRepositoryImpl: StopRepository,
    private val stationMerger: StationCompleteMapper
) : UseCase<NearbyStationsUseCase.Params, List<Pair<LineVo, StationCompleteVo>>>() {
    /**
     * These three dependencies come from AppModule.di through Kodein delegation, so they are
     * resolved when first accessed, not at construction.
     */
    private val stationMapper: StationMapper by AppModule.di.instance()
    private val isFavoriteUseCase: CheckFavorite by AppModule.di.instance()
    private val calculateDistanceUseCase: DistanceUseCase by AppModule.di.instance()
    private val distanceComparator = LineComparator()

    data class Params(val ptNetworkName: String, val pos: LatLng)

    /**
     * Only the LineVo halves are compared through LineComparator, so two stations of the same line
     * compare as equal.
     */
    private fun compareLines(p: Pair<LineVo, StationCompleteVo>, p1: Pair<LineVo, StationCompleteVo>): Int {
        return distanceComparator.compare(p.first, p1.first)
    }

    protected override suspend fun doExecute(params: Params?): List<Pair<LineVo, StationCompleteVo>> {
        val params2 = params ?: throw AppError.NullParamHolder
        // The candidates depend only on the fixed EVENINGBUS line type, not on anything in params.
        val localVehicles = searchStationsLineFromTypeUseCase.executeSync(StationLineUseCase.Params(LineType.EVENINGBUS))
        val arrayList = ArrayList<Pair<LineVo, StationCompleteVo>>()
        for (vo in localVehicles) {
            val findVehicleById = stationsRepositoryImpl.findVehicleById(vo.networkPointName)

            // Throwing here aborts the whole call, so any pairs already built are discarded rather
            // than returned without this station.
            if (findVehicleById==null) throw AppError.NetworkPointMissing

            val toStationComplete = stationMerger.toStationComplete(stationMapper.map(findVehicleById, StationVo::class), vo)
            // The favorite flag is set on the merged object after it is built, keyed by its
            // concatId under FavoriteType.STATION.
            toStationComplete.isFavorite = isFavoriteUseCase.executeSync(CheckFavorite.Params(FavoriteType.STATION, toStationComplete.concatId))
            arrayList.add(Pair<LineVo, StationCompleteVo>(getCompleteLineUseCase.executeSync(GetLineByRef.Params(toStationComplete.lineRef)), toStationComplete))
        }
        val nearby = ArrayList<Pair<LineVo, StationCompleteVo>>()


        // Keep only stations closer than 200 to the given position
        for (p_ in arrayList) {
           // Arguments are the station's latitude and longitude followed by the target's. The
           // result is narrowed to Float before comparing.
           val distance =  calculateDistanceUseCase.executeSync(
                DistanceUseCase.Params(
                    p_.second.mposition.latitude,
                    p_.second.mposition.longitude,
                    params2.pos.latitude,
                    params2.pos.longitude
            )).toFloat()
            // The comparison is strict, so a distance of 199.9 is kept while exactly 200 is
            // dropped.
            if (distance < 200f) {
                nearby.add(p_)
            }
        }
        // sortedWith returns a new list and is stable, so stations with equal lines keep their
        // input order.
        return nearby.sortedWith(Comparator { p, p1 -> compareLines(p, p1) })
    }
}
