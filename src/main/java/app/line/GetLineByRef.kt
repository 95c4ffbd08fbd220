/*
 * Resolves a line by its reference, trying the remote repository's id lookup first and falling
 * back to the local source's reference lookup. It never returns null.
 */
package app.line

import app.di2.AppModule
import linemap.LineMapper
import com.dalsanex.rtm.domain.model.line.LineVo
import app.error.AppError
import app.favorites2.LineRefFormatter
import app.common.usecase.UseCase
import org.kodein.di.instance
import remote.service.RouteRepository

class GetLineByRef(
    private val lineCialRepository: RouteRepository,
) : UseCase<GetLineByRef.Params, LineVo>() {

    private val mapper: LineMapper by AppModule.di.instance()

    override suspend fun doRun(params: Params?): LineVo {
        if (params == null) throw AppError.NullParamHolder
        return findLine(params.lineRef)
    }

    private fun findLine(lineRef: String): LineVo {
        val line1 = lineCialRepository.findById(lineRef)
        if (line1 != null) return mapper.convert(line1, LineVo::class)
        // Unlike the name and search lookups, an unknown reference throws NotFound when both
        // sources miss.
        val localLine = LineRefFormatter().findByRef(lineRef) ?: throw AppError.NotFound
        return mapper.convert(localLine, LineVo::class)
    }

    data class Params(val lineRef: String)
}
