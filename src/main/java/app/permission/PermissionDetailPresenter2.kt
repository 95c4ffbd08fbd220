package app.permission

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent.ScreenEvent
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import traffic.ui.InterstitialPresenter

/**
 * Reads the permission type from the view when state is restored, and logs one screen event for
 * that type.
 */
class PermissionDetailPresenter2(
    view: PermissionDetailPresenter,
    private val router: PermissionDetailPresenterView
) : InterstitialPresenter<PermissionDetailPresenter>(view, router),
    PermissionDetailView {
    override val callback: PermissionDetailPresenterView
        get() = router

    /**
     * Calls the PermissionDetailView default by name, because the super call must name which
     * supertype's preOnRestoreState to run.
     */
    override fun preOnRestoreState(savedInstanceState: Bundle?) {
        super<PermissionDetailView>.preOnRestoreState(savedInstanceState)
        setupTracking()
    }

    private fun setupTracking() {
        // Requires the view to be a PermissionDetailActivity; any other view throws
        // ClassCastException here.
        when ((view as PermissionDetailActivity).permissionType) {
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
     * Gives the view back to the router on detach.
     */
    override fun onDetach() =
        callback.attachPresenter(view)
}
