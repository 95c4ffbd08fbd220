/*
 * Resolves a line from a search string. The remote code lookup is tried first, and only when it
 * returns no match is the same string used as a local reference.
 */
package app.line

import linemap.LineMapper
import com.dalsanex.rtm.domain.model.line.LineVo
import app.di2.AppModule
import app.favorites2.LineRefFormatter
import app.common.usecase.UseCase
import app.error.AppError
import org.kodein.di.instance
import remote.service.RouteRepository

class GetLineBySearch(private val lineRepository: RouteRepository) : UseCase<GetLineBySearch.Params, LineVo?>() {

    private val lineMapper: LineMapper by AppModule.di.instance()

    private val mapper: LineMapper by AppModule.di.instance()

    private val localSource = LineRefFormatter()

    override suspend fun doRun(params: Params?): LineVo? {
        if (params == null) throw AppError.NullParamHolder
        val cialLine = lineRepository.findByCode(params.search).firstOrNull()
        // Only the first remote match is used; further matches are ignored.
        return cialLine?.let { lineMapper.convert(it, LineVo::class) }
            ?: localSource.findByRef(params.search)?.let { lineMapper.convert(it, LineVo::class) }
    }

    data class Params(val search: String)
}
