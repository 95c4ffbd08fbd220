/*
 * Resolves a station line by its concatenated id and maps it to a StationLineVo. The repository is
 * tried first, then a local StationLineSource.
 */
package app.station2

import app.error.AppError
import app.favorites2.StationLineSource
import app.di2.AppModule
import app.inject.Delegates
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.data.repository.interfaces.spoti2.StationsFromLineCialRepository
import usecase2.UseCase as BaseUseCase

class GetStationLineByConcatIdUseCase :
    BaseUseCase<GetStationLineByConcatIdUseCase.Params, StationLineVo>() {

    private val repo: StationsFromLineCialRepository by Delegates.inject(AppModule.getModule())
    private val stationLineMapper: StationLineMapper by Delegates.inject(AppModule.getModule())

    /**
     * A fallback source created in place rather than injected. It is read only after the
     * repository misses.
     */
    private val localDataSource: StationLineSource = StationLineSource()

    override suspend fun doExecute(params: Params?): StationLineVo {
        if (params == null) throw AppError.MissingParams
        // The chain stops at the first non-null result. If both sources return null, NotFound is
        // thrown with the id, so categories is never null past this point.
        val categories = repo.findOneByName(params.concatId)
            ?: localDataSource.findByConcatId(params.concatId)
            ?: throw AppError.NotFound(
                "GetStationLineByConcatIdUseCase ${params.concatId} not found"
            )

        // let only hands the found value to the mapper, since no null case is left here.
        return categories.let { stationLineMapper.map(it, StationLineVo::class) }
    }

    data class Params(
        val concatId: String
    )
}
