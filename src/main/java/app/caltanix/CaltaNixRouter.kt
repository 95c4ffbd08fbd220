/*
 * Navigation from the help screen to one chosen CaltaNix item.
 */
package app.caltanix

import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import traffic.ui.BaseRouteView

interface CaltaNixRouter : BaseRouteView {
    fun openCaltaNix(view: HelpView?, caltaNix: CaltaNix)
}
