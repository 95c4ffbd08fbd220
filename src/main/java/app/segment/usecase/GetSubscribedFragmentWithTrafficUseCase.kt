/*
 * Pairs each subscribed segment with its traffic by reading two shared holders. Segments come from
 * SegmentViewModel, which GetSegmentsUseCase fills, and traffic comes from TrafficViewModel keyed
 * by line reference.
 */
package app.segment.usecase

import com.dalsanex.rtm.domain_android.model.segment.SegmentWithTrafficVo
import app.common.usecase.UseCase
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

class GetSubscribedFragmentWithTrafficUseCase(
    private val helloSingleton: SegmentViewModel,
    private val trafficSingleton: TrafficViewModel,
) : UseCase<GetSubscribedFragmentWithTrafficUseCase.Params, List<SegmentWithTrafficVo>>() {
    class Params

    /**
     * If the holder's segments are still null, an empty list is returned.
     */
    override suspend fun doRun(params: Params?) =
        helloSingleton.segments?.mapNotNull { segment ->
            if (segment.isSubscribed) {
                // A subscribed segment with no traffic entry for its lineRef is left out of the
                // result.
                val traffic = trafficSingleton.trafficsByKey[segment.lineRef]
                traffic?.let {
                    SegmentWithTrafficVo(segmentVo = segment, it)
                }
            } else {
                null
            }
        } ?: arrayListOf()
}
