/*
 * Batch form of the single-line lookup: each reference in Params.lineRef is resolved through
 * GetLineByRef, then every line is converted to MapLineVo. The output keeps the input order, and
 * an empty list gives an empty result without any lookup.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.line.GetLineByRef
import app.map.mapper.LineMapper
import com.dalsanex.rtm.domain_android.model.map.MapLineVo

class GetMapLinesUseCase(
    private val getLineUseCase: GetLineByRef,
    private val mapLineMapper: LineMapper,
) : UseCase<GetMapLinesUseCase.Params, List<MapLineVo>>() {

    data class Params(val lineRef: List<String>)

    override suspend fun doRun(params: Params?): List<MapLineVo> {
        if (params == null) throw AppError.NullParamHolder
        /**
         * Lookups run one after another, duplicates are fetched again, and one failing reference
         * aborts the whole call.
         */
        return params.lineRef.map { lineRef ->
            getLineUseCase.executeSync(
                GetLineByRef.Params(lineRef),
            )
        }.map { line ->
            mapLineMapper.convert(line, MapLineVo::class.java)
        }
    }
}
