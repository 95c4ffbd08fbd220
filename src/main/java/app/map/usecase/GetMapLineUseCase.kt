/*
 * Looks up one line by its reference through GetLineByRef and converts it into a MapLineVo with
 * LineMapper. Null params raise AppError.NullParamHolder, and errors from the lookup reach the
 * caller uncaught.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.line.GetLineByRef
import app.map.mapper.LineMapper
import com.dalsanex.rtm.domain_android.model.map.MapLineVo

class GetMapLineUseCase(
    private val getLineUseCase: GetLineByRef,
    private val mapLineMapper: LineMapper,
) : UseCase<GetMapLineUseCase.Params, MapLineVo>() {

    data class Params(val lineRef: String)

    override suspend fun doRun(params: Params?): MapLineVo {
        if (params == null) throw AppError.NullParamHolder
        return getLineUseCase.executeSync(
            GetLineByRef.Params(params.lineRef),
        ).let {
            mapLineMapper.convert(it, MapLineVo::class.java)
        }
    }
}
