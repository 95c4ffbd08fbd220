package escalator.presentation

import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import traffic.ui.BaseView

/**
 * The escalators of one station opened from its schedule, grouped by type.
 */
interface EscalatorListView : BaseView {
    fun showLineInfo(color: String?, lineName: String, stationName: String)

    fun showEmptyState()

    fun showGroupedValdalix(valdalix: Map<EscalatorTypeVo, List<EscalatorVo>>)
}
