/*
 * Gathers StationLineVo entries for a station name from two places: the trip repository's
 * listByCode and a StationLineSource the use case creates itself. Both results go through
 * StationLineMapper. Repository entries come first, followed by the source's entries, and nothing
 * is de-duplicated between them.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.favorites2.StationLineSource
import com.dalsanex.rtm.domain.model.station.StationLineVo
import app.error.AppError
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import org.kodein.di.instance
import remote.service.TripRepository

class PririVikByNameUseCase(private val stationsRepository: TripRepository) :
    UseCase<PririVikByNameUseCase.Params, List<StationLineVo>>() {

    private val stationLineMapper: StationLineMapper by AppModule.di.instance()
    /**
     * The source is built directly when the use case is created, not resolved from AppModule.di
     * like the mapper.
     */
    private val stationLineSource: StationLineSource = StationLineSource()

    protected override suspend fun doRun(params: Params?): List<StationLineVo> {
        val holder = params ?: throw AppError.NullParamHolder
        val localVehicles = stationsRepository.listByCode(holder.stationName)
        val localFavorites = stationLineSource.load(holder.stationName)
        return ArrayList<StationLineVo>().apply {
            addAll(stationLineMapper.map(localVehicles, StationLineVo::class))
            addAll(stationLineMapper.map(localFavorites, StationLineVo::class))
        }
    }

    data class Params(val stationName: String)
}
