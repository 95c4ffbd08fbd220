/*
 * Subscribes to the segment for a line reference by chaining three use cases in turn. It looks the
 * segment up, passes the result to SubscribeToSegmentUseCase, then runs SegmentsByCategoryUseCase.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import app.error.AppError as Failure

class SubscribeToSegmentByLineRefUseCase(
    private val getSegmentByLineRefUseCase: SegmentByLineRefUseCase,
    private val subscribeToSegmentUseCase: SubscribeToSegmentUseCase,
    private val getSegmentsByCategoryUseCase: SegmentsByCategoryUseCase,
) : UseCase<SubscribeToSegmentByLineRefUseCase.Params, Unit>() {

    data class Params(val lineRef: String)

    override suspend fun doRun(params: Params?) {
        if (params == null) throw Failure.MissingParams
        getSegmentByLineRefUseCase.executeSync(SegmentByLineRefUseCase.Params(params.lineRef))
            .let { segment ->
                subscribeToSegmentUseCase.executeSync(SubscribeToSegmentUseCase.Params(segment))
            }
        /**
         * This runs only after the subscribe call has returned, and its result is not used.
         */
        getSegmentsByCategoryUseCase.executeSync()
    }
}
