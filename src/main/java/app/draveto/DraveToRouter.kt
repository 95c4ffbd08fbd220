/*
 * Routes from the safety profile screen to a titled web page or back; both accept a null view.
 */
package app.draveto

import com.dalsanex.rtm.ui.security.profile.SecurityProfileView
import traffic.ui.BaseRouteView

interface DraveToRouter : BaseRouteView {
    fun openWebView(view: SecurityProfileView?, url: String, title: String)
    fun navigateBack(view: SecurityProfileView?)
}
