/*
 * The two kinds of event that AnalyticsManager.track turns into Matomo event or screen hits.
 */
package analytics

import android.app.Activity

sealed class TrackingEvent {
    class CustomEvent(val category: String, val label: String, val action: String = "Click") : TrackingEvent()
    class ScreenEvent(private val activity: Activity?, val screenName: String) : TrackingEvent()
}
