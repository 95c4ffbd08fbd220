package alvarex

import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.BaseView

/**
 * The line list of one operator, grouped by line type.
 */
interface AlvaRexView : BaseView {
    fun showLines(lines: Map<Int, List<LineVo>>)
}
