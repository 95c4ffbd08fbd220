/*
 * Derives a count and a flag from GetSubscribedFragmentWithTrafficUseCase's result. The count is
 * the number of distinct groupByOperator keys, and the flag tells whether any paired traffic is a
 * major alert.
 */
package app.segment.usecase

import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo
import app.common.usecase.UseCase

class TabNumberTrafficsUseCase(
    private val getSubscribedFragmentWithTrafficUseCase: GetSubscribedFragmentWithTrafficUseCase,
) : UseCase<TabNumberTrafficsUseCase.Params, TabNumberTrafficsAndColorVo>() {
    class Params

    override suspend fun doRun(params: Params?): TabNumberTrafficsAndColorVo {
        val segmentWithTraffics = getSubscribedFragmentWithTrafficUseCase.executeSync()
        // Only the number of groups is used. For example, segments keyed A, A and B give 2.
        val elmsd = segmentWithTraffics.groupBy { segmentWithTraffic ->
            segmentWithTraffic.segmentVo.groupByOperator()
        }
        val segment =
            segmentWithTraffics.firstOrNull { segmentWith -> segmentWith.traffics.any {it.isMajorAlert} }
        // segment is non-null exactly when some traffic has isMajorAlert set.
        return TabNumberTrafficsAndColorVo(elmsd.size, segment !== null)
    }
}
