/*
 * Looks up one group of lines by a position key in the map returned by the line group loader. Each
 * group maps an Int key to a list of lines.
 */
package app.line

import com.dalsanex.rtm.domain.model.line.LineVo
import app.error.AppError
import app.line.loader.LineGroupLoader
import java.util.SortedMap
import app.common.usecase.UseCase

class GetLinesByPosition(
    private val getLines: LineGroupLoader
) : UseCase<GetLinesByPosition.Params, Map<Int, List<LineVo>>>() {

    data class Params(
        val position: String
    )

    override suspend fun doRun(params: Params?): Map<Int, List<LineVo>> {
        if (params == null) throw AppError.NullParamHolder
        return (getLines.executeSync() as Map<*, *>).run{
            // An absent key yields null here, which then throws NullParamHolder.
            this[params.position] as SortedMap<Int, List<LineVo>>?
        } ?: throw AppError.NullParamHolder
    }
}
