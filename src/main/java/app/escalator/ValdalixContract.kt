/*
 * Declares the one callback a line list reports: which LineVo was tapped.
 */
package app.escalator

import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.BaseActivityUtils

interface ValdalixContract : BaseActivityUtils {
    fun onLineClick(line: LineVo)
}
