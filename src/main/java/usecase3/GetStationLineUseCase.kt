/*
 * Resolves a line by its reference and converts it to LineVo. The repository is consulted first,
 * then a LineCache owned by this use case. If neither has the line, the call fails with NotFound.
 * The repository and mapper are obtained from the Kodein container through property delegation.
 */
package usecase3

import app.di2.AppModule
import cache.LineCache
import com.dalsanex.rtm.domain.model.line.LineVo
import app.error.AppError
import linemap.LineMapper
import org.kodein.di.instance
import remote.service.RouteRepository
import usecase2.UseCase

class GetStationLineUseCase : UseCase<GetStationLineUseCase.Params, LineVo>() {

    private val lineCialRepository by AppModule.di.instance<RouteRepository>()

    private val lineMapper by AppModule.di.instance<LineMapper>()

    /**
     * Each use case instance builds its own LineCache, so nothing held here is shared with other
     * instances.
     */
    private val lineCache = LineCache()


    override suspend fun doExecute(params: Params?): LineVo {
        // Null params are rejected up front. An unknown lineRef such as "L1" then ends in
        // NotFound("GetStationLine L1 not found").
        val paramsLocal = params ?: throw AppError.NullParamHolder
        // Falls back to the local cache when the repository does not know the line
        val lineEntity = lineCialRepository.findById(paramsLocal.lineRef)
            ?: (lineCache.findLine(paramsLocal.lineRef) ?: throw AppError.NotFound("GetStationLine ${paramsLocal.lineRef} not found"))
        return lineMapper.convert(lineEntity, LineVo::class)
    }

    data class Params(val lineRef: String)


}
