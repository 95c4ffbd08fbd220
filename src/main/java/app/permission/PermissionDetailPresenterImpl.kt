/*
 * Presenter for a permission detail screen. On restore it runs the PermissionDetailPresenter
 * default step and then sends one analytics screen event chosen by the view's permission type. On
 * detach it asks the router to open the main screen. The single router argument serves both as the
 * superclass router and as callback.
 */
package app.permission

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent.ScreenEvent
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import traffic.ui.InterstitialPresenter

class PermissionDetailPresenterImpl(
    view: PermissionDetailView,
    private val router: PermissionDetailNavigation
) : InterstitialPresenter<PermissionDetailView>(view, router),
    PermissionDetailPresenter {
    /**
     * Returns the same router object given to the superclass, so navigation and callback calls
     * reach one instance.
     */
    override val callback: PermissionDetailNavigation
        get() = router

    /**
     * Calls the PermissionDetailPresenter default by name, because the super call must name which
     * supertype's preOnRestoreState to run.
     */
    override fun preOnRestoreState(savedInstanceState: Bundle?) {
        super<PermissionDetailPresenter>.preOnRestoreState(savedInstanceState)
        // Tracking runs only after the default restore step has finished.
        setupTracking()
    }

    private fun setupTracking() {
        // The view must be a PermissionDetailActivity, or this cast throws. The permission type
        // read here picks the screen name.
        when ((view as PermissionDetailActivity).permissionType) {
            // Each of the four handled types sends exactly one event; any other type returns
            // without tracking.
            PermissionType.LOCATION -> {
                AnalyticsManager.getInstance().track(
                    ScreenEvent(
                        hostActivity,
                        "autorisation_calque_autorisation_geolocalisation"
                    )
                )
            }
            PermissionType.NOTIFICATION -> {
                AnalyticsManager.getInstance().track(
                    ScreenEvent(
                        hostActivity,
                        "autorisation_calque_autorisation_notification"
                    )
                )
            }
            PermissionType.CAMERA -> {
                AnalyticsManager.getInstance().track(
                    ScreenEvent(
                        hostActivity,
                        "autorisation_calque_autorisation_photo"
                    )
                )
            }
            PermissionType.MIC -> {
                AnalyticsManager.getInstance().track(
                    ScreenEvent(
                        hostActivity,
                        "autorisation_calque_autorisation_micro"
                    )
                )
            }
            else -> return
        }
    }

    /**
     * Has the router open the main screen from the view on detach.
     */
    override fun onDetach() =
        callback.navigateToMain(view)
}
