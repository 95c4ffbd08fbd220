/*
 * Narrows a segment list to those matching a text query and returns the matches ordered by the
 * injected comparator; a null params throws instead of returning an empty list.
 */
package segment.search

import app.common.usecase.UseCase
import app.segment.usecase.SegmentOrderComparator
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import app.error.AppError as Failure

class SegmentSearchFilter(private val segmentComparator: SegmentOrderComparator) :
    UseCase<SegmentSearchFilter.Params, List<SegmentVo>>() {
    override suspend fun doRun(params: Params?): List<SegmentVo> {
        if (params == null) throw Failure.MissingParams
        val query = params.query.lowercase()
        // Matches the segment name and, for lines, either terminus
        return params.segments.filter {
            // Both sides are lowercased, so matching ignores case; a null line or terminus counts
            // as no match, and an empty query keeps every segment.
            it.name.lowercase().contains(query) || if (it is LineSegmentVo) {
                it.line?.terminus1?.lowercase()?.contains(query) == true ||
                        it.line?.terminus2?.lowercase()?.contains(query) == true
            } else false
        }.sortedWith(segmentComparator)
    }

    data class Params(val query: String, val segments: List<SegmentVo>)
}
