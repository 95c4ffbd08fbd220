/*
 * Presenter of the line list, told when a line is picked.
 */
package alvarex

import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.BaseActivityUtils

interface AlvaRexPresenter : BaseActivityUtils {
    fun onLineSelected(line: LineVo)
}
