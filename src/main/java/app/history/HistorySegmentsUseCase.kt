/*
 * Builds the traffic history for the given segments. It loads the stored traffic history
 * synchronously, keeps each entry whose value equals some segment's code, and merges that entry
 * with its segment into a HistoryVo.
 */
package app.history

import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import app.common.usecase.UseCase
import app.error.AppError as Failure
import mapper.history.HistorySegmentMapper

class HistorySegmentsUseCase(
        private val getHistoryUseCase: GetHistoryUseCase,
        private val historySegmentMerger: HistorySegmentMapper
) : UseCase<HistorySegmentsUseCase.Params, List<HistoryVo>>() {

    data class Params(val segments: List<SegmentVo>)

    override suspend fun doRun(params: Params?): List<HistoryVo> {
        if (params == null) throw Failure.MissingParams
        return getHistoryUseCase
                .executeSync(GetHistoryUseCase.Params(HistoryFrom.TRAFFIC))
                .mapNotNull {
                    // Takes the first segment with a matching code. Entries with no matching
                    // segment are dropped by mapNotNull.
                    params.segments.find { segment ->
                        segment.code == it.value
                    }?.let { segment ->
                        historySegmentMerger.toHistorySegment(segment, it)
                    }
                }
    }
}
