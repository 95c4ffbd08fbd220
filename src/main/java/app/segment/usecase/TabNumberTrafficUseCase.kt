/*
 * Builds one tab entry for each group that groupByOperator returns. Each entry holds the number of
 * segments with traffic in that group and whether any of them has a major alert. The data comes
 * from SegmentWithTrafficUseCase, so segments without a traffic entry are never counted.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo

class TabNumberTrafficUseCase(
    private val getSegmentWithTrafficUseCase: SegmentWithTrafficUseCase
) : UseCase<TabNumberTrafficUseCase.TabNumberParams, HashMap<String, TabNumberTrafficsAndColorVo>>() {

    class TabNumberParams

    override suspend fun doRun(params: TabNumberParams?): HashMap<String, TabNumberTrafficsAndColorVo> {
        val segmentsWithTrafficList = getSegmentWithTrafficUseCase.executeSync()
        val segmentsByOperator = segmentsWithTrafficList.groupBy {
            it.segmentVo.groupByOperator()
        }
        val tabHashmap = hashMapOf<String, TabNumberTrafficsAndColorVo>()

        segmentsByOperator.forEach {
            // check Alert Colors
            val hasMajorAlert =
                it.value.firstOrNull { segmentWithTraffic ->
                    segmentWithTraffic.traffics.firstOrNull { trafficVo -> trafficVo.isMajorAlert } != null
                } != null
            // The count is of segments, not traffics. For example, two segments with three
            // traffics each give 2.
            tabHashmap[it.key] = TabNumberTrafficsAndColorVo(it.value.size, hasMajorAlert)
        }

        return tabHashmap
    }
}
