/*
 * Resolves a single line by name: the first remote line listed for that route wins, and the local
 * source is searched only when the remote list is empty. Returns null when neither source knows
 * the name.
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

class GetLineByName(private val lineRepository: RouteRepository) : UseCase<GetLineByName.Params, LineVo?>() {

    private val lineMapper: LineMapper by AppModule.di.instance()

    private val localSource = LineRefFormatter()

    override suspend fun doRun(params: Params?): LineVo? {
        // A missing Params object is an error, unlike an unknown name.
        if (params == null) throw AppError.NullParamHolder
        val cialLine = lineRepository.listByRoute(params.name).firstOrNull()
        val line = cialLine ?: localSource.findByName(params.name)
        return line?.let { lineMapper.convert(it, LineVo::class) }
    }

    data class Params(val name: String)
}
