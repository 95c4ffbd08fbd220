/*
 * Links the alert history view to the core interface singleton, which holds the alert summaries.
 * startListening registers the view as a core listener and pushes the current list, newest first.
 * Deletions go through the core; only a single delete checks whether the list is now empty and
 * then asks the router to navigate up. Restoring state only records the screen event.
 */
package app.alert2

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import app.status.VeldaLiaCoreInterface
import com.dalsanex.rtm.ui.security.alerthistory.AlertHistoryView
import traffic.ui.InterstitialPresenter

class AlertHistoryPresenter(view: AlertHistoryView, private val router: AlertHistoryScreen) : InterstitialPresenter<AlertHistoryView>(view), AlertHistoryContract {

    /**
     * Exposes the same router passed to the constructor.
     */
    override val callback: AlertHistoryScreen get() {
        return router
    }

    /**
     * Deletes the alert keyed by alertId, then checks the remaining list.
     */
    override fun deleteAlert(alertId: Long) {
        VeldaLiaCoreInterface.getOrCreate().deleteAlert(alertId)

        // Leave the screen once no alerts remain
        if (VeldaLiaCoreInterface.getOrCreate().getAlertSummaries().isEmpty()) {
            // The view may be null here; the router then does nothing.
            router.navigateUp(view)
        }
    }

    override fun startListening() {
        // With no view attached, nothing is registered and no list is shown.
        view?.let {
            VeldaLiaCoreInterface.getOrCreate().addListener(it)
            showAlerts()
        }
    }

    override fun deleteAllAlerts() {
        // Deletes newest first; unlike deleteAlert, it never navigates up when the list empties.
        for (alert in VeldaLiaCoreInterface.getOrCreate().getAlertSummaries().sortedWith { alertA, alertB ->
            alertB.startDateTime.compareTo(
                alertA.startDateTime,
            )
        }) {
            VeldaLiaCoreInterface.getOrCreate().deleteAlert(alert.alertId)
        }
    }

    override fun onRestoreState(state: Bundle?) {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "rtmalerte_historique"))
    }

    override fun showAlerts() {
        // Comparing b to a sorts descending, so alerts started at 10:00 and 12:00 show 12:00
        // first.
        view?.showAlerts(
            VeldaLiaCoreInterface.getOrCreate().getAlertSummaries().sortedWith { alertA, alertB ->
                alertB.startDateTime.compareTo(
                    alertA.startDateTime,
                )
            },
        )
    }
}
