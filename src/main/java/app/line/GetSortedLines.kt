/*
 * Fetches the lines for a list of ids from both the remote repository and the local source,
 * converts them to LineVo and returns them in LineComparator order.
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

class GetSortedLines(
    private val lineCialRepository: RouteRepository,
    private val lineComparator: LineComparator,
) : UseCase<GetSortedLines.Params, List<LineVo>>() {

    private val mapper: LineMapper by AppModule.di.instance()
    private val localSource = LineRefFormatter()

    override suspend fun doRun(params: Params?): List<LineVo> {
        if (params == null) throw AppError.NullParamHolder
        val cialLines = mapper.convertAll(lineCialRepository.findAllByIds(params.lines), LineVo::class)
        // The same id list is passed to both sources, so an id present in both yields two entries.
        val localLines = mapper.convertAll(localSource.findAllByRefs(params.lines), LineVo::class)
        // sortedWith is stable, so lines that compare equal keep remote-before-local order.
        return (cialLines + localLines).sortedWith(lineComparator)
    }

    data class Params(val lines:List<String>)
}
