/*
 * Drives the alert call screen from two feeds, the core's alert events and the health monitor's
 * status list. refresh() calls the same two listener methods directly to show the current state.
 * start() must run first to register both listeners; navigateBack(), endCall() and stop()
 * unregister them. A terminated alert closes the screen through the router.
 */
package alertcall

import analytics.AnalyticsManager
import analytics.TrackingEvent
import androidx.fragment.app.Fragment
import app.status.AlertEventListener
import app.status.HealthMonitor
import app.status.ServiceStatus
import app.status.StatusListener
import app.status.VeldaLiaCoreInterface
import com.dalsanex.rtm.ui.security.alertcall.AlertCallView
import com.veldalia.warymexternlib.AlertState
import traffic.ui.InterstitialPresenter

/**
 * Follows the alert call in progress: its state, the permission and network rows, and ending it.
 */
class AlertCallPresenter(view: AlertCallView, private val router: AlertCallRouter) :
    InterstitialPresenter<AlertCallView>(view), AlertEventListener, StatusListener {

    override val callback: AlertCallRouter
        get() = router

    /**
     * Registers for alert and health changes, then shows the current state.
     */
    fun start() {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "rtmalerte_appel"))
        VeldaLiaCoreInterface.getOrCreate().addListener(this)
        HealthMonitor.getOrCreate().addHealthChangeListener(this)
        // Shows the current state at once instead of waiting for a listener call.
        refresh()
    }

    /**
     * Wakes the core so that it reconnects, then shows the state again.
     */
    fun retry() {
        VeldaLiaCoreInterface.getOrCreate().wakeUp()
        refresh()
    }

    /**
     * Leaves the screen; the alert goes on, followed by AlertService.
     */
    fun navigateBack() {
        // Unregisters before closing so no later event reaches a view that is leaving.
        unregister()
        callback.close(view)
    }

    /**
     * The screen closes right away instead of waiting for an ALERT_TERMINATED event.
     */
    fun endCall() {
        VeldaLiaCoreInterface.getOrCreate().stopAlert()
        navigateBack()
    }

    /**
     * Health rows are updated only while the fragment has a context; the alert state is shown
     * either way.
     */
    private fun refresh() {
        (view as Fragment?)?.context?.let { onStatusesChanged(HealthMonitor.getOrCreate().collectHealthIssues(it)) }
        // onAlertStateChanged ignores alertId, so 0L is passed; if the state is already
        // ALERT_TERMINATED, this closes the screen.
        onAlertStateChanged(0L, VeldaLiaCoreInterface.getOrCreate().getAlertState())
    }

    private fun unregister() {
        VeldaLiaCoreInterface.getOrCreate().removeListener(this)
        HealthMonitor.getOrCreate().removeHealthChangeListener(this)
    }

    override fun onStatusesChanged(healthList: List<ServiceStatus>) {
        // Network counts as OK only when none of these four statuses is present; for example, a
        // list of just CONNECTING gives false, which shows the overlay.
        val networkOk = healthList.none {
            it == ServiceStatus.NO_INTERNET ||
                    it == ServiceStatus.CONNECTION_LOST ||
                    it == ServiceStatus.DISCONNECTED ||
                    it == ServiceStatus.CONNECTING
        }
        // Each flag is true when its problem is absent, so an empty list marks all three rows as
        // fine.
        view?.updatePermissionLabels(
            healthList.none { it == ServiceStatus.MISSING_LOCATION_PERMISSION },
            healthList.none { it == ServiceStatus.MISSING_MICROPHONE_PERMISSION },
            networkOk
        )
        view?.setOverlayVisible(!networkOk)
    }

    override fun onAlertStateChanged(alertId: Long, alertState: AlertState) {
        // A terminated alert leaves the screen; any other state is shown, with the call indicator
        // only for ALERT_MONITORED.
        if (alertState == AlertState.ALERT_TERMINATED) {
            navigateBack()
        } else {
            view?.updateAlertState(alertState)
            view?.showCallIndicator(alertState == AlertState.ALERT_MONITORED)
        }
    }

    override fun stop() {
        // Unregisters before the base stop, so leaving through the lifecycle also drops both
        // listeners.
        unregister()
        super.stop()
    }
}
