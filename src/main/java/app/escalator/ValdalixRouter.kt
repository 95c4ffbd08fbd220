/*
 * Navigation contract: from a ValdalixView, opens one line's Valdalix stations.
 */
package app.escalator

import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.BaseRouteView

interface ValdalixRouter : BaseRouteView {
    fun navigateToValdalixStations(view: ValdalixView?, line: LineVo)
}
