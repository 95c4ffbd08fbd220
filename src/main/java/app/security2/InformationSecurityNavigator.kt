/*
 * Routes the security information screen's requests into navigation. Each method acts only when
 * the view is a Fragment, so a null or non-fragment view makes the call do nothing. The profile
 * and alert-history requests go through the fragment's navigation controller, while web pages
 * start a separate activity that receives the title, the URL and the primary colour.
 */
package app.security2

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.ui.security.information.InformationSecurityView
import com.dalsanex.rtm.ui.webview.WebViewActivity
import app.res.ColorRes
import app.res.ViewIds2

class InformationSecurityNavigator(): InformationSecurityRouter {

    override fun openProfile(view: InformationSecurityView?) {
        (view as? Fragment)?.let {
            it.findNavController()?.navigate(InformationSecurityDirections.toSecurityDetail())
        }
    }

    override fun openWebPage(view: InformationSecurityView?, url: String, title: String) {
        (view as? Fragment)?.let { fragment ->
            val activity = fragment.activity
            // A fragment that is not attached to an activity has no activity here, and in that
            // case the page is not opened.
            if (activity != null) {
                activity.startActivity(WebViewActivity.createIntent(
                    activity,
                    title,
                    "${url}",
                    ContextCompat.getColor(
                        activity,
                        ColorRes.PRIMARY
                    )
                ))
            }
        }
    }

    /** Opens the alert history, as the guide's history row does. */
    override fun openAlertHistory(view: InformationSecurityView?) {
        (view as? Fragment)?.let {
            it.findNavController()?.navigate(ViewIds2.ALERTS_ACTION)
        }
    }

    companion object
}
