package traffic.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** A router: navigates from the screen that it is handed. */
interface BaseRouteView {

    /** Opens the interstitial screen over the screen's activity. */
    fun showInterstitial(view: BaseView?) = ViewModelDefaults.bind(this, view)

    /** The routers' default bodies, as the Java routers reach them. */
    object ViewModelDefaults {
        @JvmStatic
        fun bind(router: BaseRouteView, view: BaseView?) {
            val activity = when (view) {
                is Activity -> view
                is Fragment -> view.activity
                else -> null
            } ?: return
            activity.startActivity(
                Intent().setClassName(activity, "com.dalsanex.rtm.ui.interstitial.InterstitialActivity")
            )
        }
    }
}
