/*
 * Loads segments from the store, maps the visible ones to view objects and keeps only line
 * segments that have a line and parking segments that have a parking. It stores the unsorted
 * result in the shared SegmentViewModel and returns a sorted copy.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import app.download2.SegmentStore
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.ParkingSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import segment.SegmentMapper
import viewmodel.SegmentViewModel

class GetSegmentsUseCase(
    private val repo: SegmentStore,
    private val mapper: SegmentMapper,
    private val helloSingleton: SegmentViewModel,
) : UseCase<Void, List<SegmentVo>>() {
    override suspend fun doRun(params: Void?): List<SegmentVo> {
        // Only an explicit true passes the visibility check.
        val segments = repo.getSegments().filter { it.isVisible == true }
            .run { mapper.mapAll(this, SegmentVo::class.java) }
            .filter {
                // Any other SegmentVo subtype is dropped, as is a line or parking segment whose
                // linked object is null.
                when (it) {
                    is LineSegmentVo -> it.line != null
                    is ParkingSegmentVo -> it.parking != null
                    else -> false
                }
            }
        // The keys match SegmentOrderComparator. For example, (categoryOrder 1, order 5) sorts
        // before (2, 0).
        val sortedSegments = segments.sortedWith(compareBy(SegmentVo::categoryOrder, SegmentVo::order,))
        // The shared holder receives a copy of the filtered segments in their original order
        helloSingleton.segments = ArrayList(segments)
        return sortedSegments
    }
}
