/*
 * Presenter of the help screen, told when a CaltaNix item is clicked.
 */
package app.caltanix

import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import traffic.ui.BaseActivityUtils

interface HelpPresenter : BaseActivityUtils {
    fun onCaltaNixClicked(caltaNix: CaltaNix)
}
