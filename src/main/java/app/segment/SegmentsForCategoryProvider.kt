/*
 * Builds the data for one category tab from the shared segment map in SegmentViewModel and the
 * traffic lookup in TrafficViewModel. It picks the category by position, pairs each of its
 * segments with its traffic, splits them by subscription and packs the parts into a
 * SegmentsForCategoryVo.
 */
package app.segment

import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentWithTrafficVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentsForCategoryVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import java.util.Calendar
import java.util.Locale
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

class SegmentsForCategoryProvider(
        private val helloSingleton: SegmentViewModel,
        private val trafficSingleton: TrafficViewModel
) {
    fun getSegmentsForCategory(categoryIndex: Int): SegmentsForCategoryVo {
        val segments = arrayListOf<SegmentVo>()

        // elementAtOrNull picks the category by its position in the map's iteration order, and
        // every sub-list inside it is flattened into one list. An index out of range or a null
        // LiveData value leaves the list empty.
        helloSingleton.segmentsLiveData.value?.values?.elementAtOrNull(categoryIndex)?.map {
            segments.addAll(it.value)
        }

        // The list layout depends only on the first segment's category, compared to "p" without
        // regard to case. An empty list gives false.
        val showAsList = segments.firstOrNull()?.category?.lowercase(Locale.ROOT) == "p"

        // Line segments look up traffic by lineRef and all others by name. A missing key gives an
        // empty list, so every segment gets exactly one entry.
        val segmentsWithTrafficList = segments.map { segmentVo ->
            val trafficsForIdSegment: ArrayList<TrafficVo> = when (segmentVo) {
                is LineSegmentVo -> {
                    trafficSingleton.trafficsByKey[segmentVo.lineRef] ?: arrayListOf()
                }

                else -> {
                    trafficSingleton.trafficsByKey[segmentVo.name] ?: arrayListOf()
                }
            }
            SegmentWithTrafficVo(
                    segmentVo = segmentVo,
                    traffics = trafficsForIdSegment
            )
        }

        // The result can lack the true key, the false key or both. The lookups below fall back to
        // empty lists for that case.
        val segmentsMyVoies = segmentsWithTrafficList.groupBy { it.segmentVo.isSubscribed }

        // Unsubscribed segments are kept only when they have at least one traffic. Subscribed ones
        // are passed on below whether or not they have any.
        val mySegmentsWithTraffic = segmentsMyVoies[false]?.filter {
            it.traffics.isNotEmpty()
        } ?: arrayListOf()

        val segmentsForToday = ArrayList<SegmentWithTrafficVo>()
        val segmentsForOtherDays = ArrayList<SegmentWithTrafficVo>()

        mySegmentsWithTraffic.forEach { segmentMyVoie ->
            val segmentForToday = segmentMyVoie.traffics.filter {
                it.startDate.before(Calendar.getInstance().advanceToNextDay().time)
            }
            if (segmentForToday.isNotEmpty()) {
                segmentsForToday.add(
                        SegmentWithTrafficVo(
                                segmentMyVoie.segmentVo,
                                segmentForToday
                        )
                )
            }

            val segmentForOtherDays = segmentMyVoie.traffics.filter {
                it.startDate.after(Calendar.getInstance().advanceToNextDay().time)
            }
            if (segmentForOtherDays.isNotEmpty()) {
                segmentsForOtherDays.add(
                        SegmentWithTrafficVo(
                                segmentMyVoie.segmentVo,
                                segmentForOtherDays
                        )
                )
            }
        }

        return SegmentsForCategoryVo(
                segmentsMyVoies[true] ?: arrayListOf(),
                mySegmentsWithTraffic,
                arrayListOf(),
                showAsList
        )
    }

    /**
     * Changes the receiver itself and returns it, set to midnight at the start of the next day.
     * For example, 14:30 on the 5th becomes 00:00:00.000 on the 6th.
     */
    private fun Calendar.advanceToNextDay(): Calendar {
        this.add(Calendar.DAY_OF_YEAR, 1)
        this.set(Calendar.MINUTE, 0)
        this.set(Calendar.HOUR_OF_DAY, 0)
        this.set(Calendar.SECOND, 0)
        this.set(Calendar.MILLISECOND, 0)

        return this
    }

    companion object
}
