/*
 * Fetches the segment data for one category by passing the caller's index to the injected
 * provider. A call made without parameters is rejected first.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentsForCategoryVo
import app.segment.SegmentsForCategoryProvider
import app.error.AppError as Failure

class GetSegmentsForCategoryUseCase(
    private val trafficsMerger: SegmentsForCategoryProvider,
) : UseCase<GetSegmentsForCategoryUseCase.Params, SegmentsForCategoryVo>() {

    data class Params(val index: Int)

    override suspend fun doRun(params: Params?): SegmentsForCategoryVo {
        /**
         * Null params fail with MissingParams, so the provider never receives a call without an
         * index.
         */
        if (params == null) throw Failure.MissingParams
        return trafficsMerger.getSegmentsForCategory(params.index)
    }
}
