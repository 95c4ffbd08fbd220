package analytics

import android.content.Context
import android.util.Log
import app.common.AppPreferences
import ns.b_2
import ns.d_2
import ns.e_2
import ns.f_2

class AnalyticsManager {

    companion object {
        private val logTag = "Matomo:Tracker Data"
        private var instance: AnalyticsManager? = null
        /**
         * Creates the instance on the first call and returns it afterwards.
         */
        fun getInstance() = instance ?: AnalyticsManager().also {
            instance = it
        }
        /**
         * Returns the event unchanged after logging it.
         */
        private fun logDispatch(trackedEvent: d_2): d_2 {
                Log.d(logTag, trackedEvent.f().toString())
            return trackedEvent
        }
    }

    private var tracker: e_2? = null
    /**
     * init must run before track, because reading context earlier throws.
     */
    lateinit var context: Context

    fun track(event: TrackingEvent){
        // Returns early without sending anything when cookie consent is absent.
        if (isTrackingAllowed()) return
        if (event is TrackingEvent.ScreenEvent)  trackScreen(event)
        else if (event is TrackingEvent.CustomEvent) trackEvent(event)
    }

    private fun trackEvent(eventTrack: TrackingEvent.CustomEvent){
        // Does nothing while tracker is null, for example before init.
        tracker?.also { tr ->
            ps.d_2.c()
                .a(eventTrack.category, eventTrack.action)
                .d(eventTrack.name)
                .c(tr)
        }
    }

    private fun trackScreen(screen: TrackingEvent.ScreenEvent){
        // The screen name is passed to both b and d.
        tracker?.also { tr ->
            ps.d_2.c()
                .b(screen.screenName)
                .d(screen.screenName)
                .c(tr)
        }
    }

    // True when the user has not given cookie consent
    private fun isTrackingAllowed(): Boolean {
        if (AppPreferences.instance.getCookiesConsent(context).not()) {
            return true
        }
        return false
    }


    fun init(context: Context) {
        // Get Matomo tracker
            if ("https://analytics.example/matomo.php".isNotEmpty()) {
                tracker = f_2.b("https://analytics.example/matomo.php", 5)
                    .a(b_2.d(context))
            }
        this.context = context

            this.tracker?.apply {
                // Log dispatched tracking event
                a { event -> logDispatch(event) }
                // 30 * 1000L gives 30000 as a Long.
                l(30 * 1000L)
            }
        }
    }
