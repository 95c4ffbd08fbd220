/*
 * Finds the segment whose lineRef equals the requested one, reading the full list through
 * GetSegmentsUseCase. Null params throw NullParamHolder.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import app.error.AppError

class SegmentByLineRefUseCase(
    private val getSegmentsUseCase: GetSegmentsUseCase
) : UseCase<SegmentByLineRefUseCase.Params, SegmentVo>() {

    data class Params(val lineRef: String)
    class SegmentNotFoundException(name: String) : AppError.Failure("Le segment $name n'existe pas")

    override suspend fun doRun(params: Params?): SegmentVo {
        if (params == null) throw AppError.NullParamHolder
        val segments = getSegmentsUseCase.executeSync(null)
        /**
         * If several segments share the lineRef, the first in list order wins. If none match,
         * SegmentNotFoundException is thrown with that lineRef.
         */
        return segments.firstOrNull { vo -> vo.lineRef == params.lineRef }
            ?: throw SegmentNotFoundException(params.lineRef)
    }

}
