/*
 * Navigation of the alert screen: closing it for the given listener view.
 */
package app.alert

import com.dalsanex.rtm.ui.security.alert.AlertListener
import traffic.ui.BaseRouteView

interface AlertNavigator : BaseRouteView {
    fun closeAlert(view: AlertListener)
}
