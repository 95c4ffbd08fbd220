package app.escalator

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.BaseView

/**
 * The escalator line list: the escalators of every line by station, and the lines to choose from.
 */
interface ValdalixView : BaseView {
    fun showGroupValdalix(valdalix: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>)

    fun showLines(lines: List<LineVo>)
}
