/*
 * Navigation out of the update screen: a trick's details by CaltaNix, or a store URL.
 */
package update.help

import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import traffic.ui.BaseRouteView

interface UpdateRouter : BaseRouteView {
    fun openTrickDetails(view: UpdateView?, caltaNix: CaltaNix)
    fun openStore(view: UpdateView?, url: String)
}
