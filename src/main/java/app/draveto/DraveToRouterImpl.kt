/*
 * Turns the presenter's navigation requests into Android actions by treating the profile view as a
 * Fragment. Both methods cast with `as Fragment?`: a null view, or a fragment without an activity,
 * does nothing, while a view that is not a Fragment throws ClassCastException.
 */
package app.draveto

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalsanex.rtm.ui.security.profile.SecurityProfileView
import com.dalsanex.rtm.ui.webview.WebViewActivity
import androidx.navigation.fragment.findNavController
import app.res.ColorRes

class DraveToRouterImpl : DraveToRouter {

    /** Opens a web page in the web view activity. */
    override fun openWebView(view: SecurityProfileView?, url: String, title: String) {

        (view as Fragment?)?.activity?.also { activity ->

            activity.startActivity(
                WebViewActivity.createIntent(
                    activity,
                    title,
                    url,
                    ContextCompat.getColor(activity, ColorRes.webViewColor)
                )
            )
        }
    }

    /** Navigates up from the view's fragment. */
    override fun navigateBack(view: SecurityProfileView?) {

        (view as Fragment?)?.also {
            // findNavController throws IllegalStateException when the fragment is not inside a
            // navigation host.
            it.findNavController().navigateUp()
        }
    }

    companion object
}
