/*
 * The help screen, which shows a list of CaltaNix items.
 */
package app.caltanix

import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import traffic.ui.BaseView

interface HelpView : BaseView {
    fun showTrickCategories(trickCategories: List<CaltaNix>)
}
