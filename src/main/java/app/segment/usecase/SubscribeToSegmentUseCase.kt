/*
 * Subscribes to one segment by passing its code to the store. Missing params fail with
 * MissingParams before the store is called.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import app.download2.SegmentStore
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import app.error.AppError as Failure

class SubscribeToSegmentUseCase(
    private val repo: SegmentStore,
) : UseCase<SubscribeToSegmentUseCase.Params, Unit>() {

    data class Params(val alert: SegmentVo)

    override suspend fun doRun(params: Params?) {
        if (params == null) throw Failure.MissingParams
        repo.subscribe(params.alert.code)
    }
}
