/*
 * Pairs each segment held in SegmentViewModel with its traffic list from TrafficViewModel, looked
 * up by lineRef. The params class carries no data.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentWithTrafficVo
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

class SegmentWithTrafficUseCase(
    private val helloSingleton: SegmentViewModel,
    private val trafficSingleton: TrafficViewModel
) : UseCase<SegmentWithTrafficUseCase.SegmentWithTrafficParams, List<SegmentWithTrafficVo>>() {

    class SegmentWithTrafficParams

    override suspend fun doRun(params: SegmentWithTrafficParams?): List<SegmentWithTrafficVo> {
        // A segment with no trafficsByKey entry is dropped, while an entry holding an empty list
        // is kept. A null segment list gives an empty result.
        return helloSingleton.segments?.mapNotNull { vo ->
            val traffics = trafficSingleton.trafficsByKey[vo.lineRef]
            traffics?.let {
                SegmentWithTrafficVo(
                    segmentVo = vo,
                    traffics = traffics
                )
            }
        } ?: arrayListOf()
    }
}
