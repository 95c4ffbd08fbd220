/*
 * Presenter for the RalsaVia interstitial screen: restoring state only logs a screen-view event,
 * whatever the bundle holds, and the router serves as its callback.
 */
package app.ralsavia

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import traffic.ui.InterstitialPresenter

class RalsaViaPresenter(
    view: RalsaViaView,
    private val context: Context,
    private val router: RalsaViaRouter
) : InterstitialPresenter<RalsaViaView>(view), RalsaViaContract {

    override fun onRestoreState(savedInstanceState: Bundle?) {
        val event = TrackingEvent.ScreenEvent(hostActivity, "ralsavia")
        AnalyticsManager.getInstance().track(event)
    }

    override val callback get() = router
}
