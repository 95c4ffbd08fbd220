/*
 * Counts started activities across the app; when the count falls back to zero, it flags the
 * interstitial singleton as backgrounded and records the time. It acts only once registered as the
 * application's activity lifecycle callbacks.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Calendar
import interstitial.InterstitialSingleton

class ForegroundTracker(private val interstitialSingleton: InterstitialSingleton) : Application.ActivityLifecycleCallbacks {
    /**
     * Moving between activities keeps this above zero, because the next activity starts before the
     * previous one stops.
     */
    private var startedCount = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // The last started activity stopped: the app went to the background
        if (--startedCount == 0) {
            interstitialSingleton.setWentToBackground(true)
            interstitialSingleton.setBackgroundTime(Calendar.getInstance())
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
