/*
 * Logs analytics for a permission list screen and sends each permission tap either to an in-app
 * web page or, through the router, to a detail screen. openPermissionDetail first records a screen
 * event for the tapped type, then branches: cookies open a web view, and every other type goes to
 * the router along with the caller's result launcher.
 */
package permissions

import android.os.Bundle
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.res.R
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import traffic.ui.InterstitialPresenter

class PermissionPresenter(view: PermissionView, private val router: PermissionRouter) :
    InterstitialPresenter<PermissionView>(view, router), PermissionActions {

    /**
     * The saved bundle is ignored; this only logs the screen view for the whole permission list.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "autorisation_toutes"))
    }

    override val callback: PermissionRouter get() {
        return router
    }

    override fun openPermissionDetail(permissionType: PermissionType, launchAppSettings: ActivityResultLauncher<Intent>) {
        // Only location, notification, mic and camera log a screen event here; any other type,
        // cookies included, falls through and logs nothing.
        when(permissionType) {
            PermissionType.LOCATION -> AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "autorisation_geolocalisation_consulter_page"))
            PermissionType.NOTIFICATION -> AnalyticsManager.instance.track(
                TrackingEvent.ScreenEvent(hostActivity, "autorisation_notification_consulter_page"))
            PermissionType.MIC -> AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "autorisation_micro_consulter_page"))
            PermissionType.CAMERA -> AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "autorisation_photo_consulter_page"))
            else -> {}
        }
        when {
            // Cookies never reach the router, so launchAppSettings goes unused for them; if view
            // is null the custom event is still tracked but no page opens.
            permissionType == PermissionType.COOKIES -> {
                AnalyticsManager.instance.track(
                    TrackingEvent.CustomEvent("Autorisations", "autorisation_consulter_la_page_cookies_mesure_audience")
                )
                view?.openWebView(
                    R.string.privacy_policy,
                    "https://www.transit.example/politique-de-protection-des-donnees-personnelles-de-lappli"
                )
            }

            else -> callback.navigateToDetail(view, permissionType, launchAppSettings)
        }
    }
}
