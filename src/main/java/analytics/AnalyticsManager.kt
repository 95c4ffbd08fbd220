/*
 * Sends app tracking events to a Matomo tracker, dropping each one while the stored cookie consent
 * is false. init must run first. It sets the context that the consent check reads, builds the
 * tracker, sends hits every 30 seconds and logs each dispatched event. track then sends screen
 * events as screen hits and custom events as category/action/name event hits. Calling track before
 * init fails on the unset lateinit context.
 */
package analytics

import android.content.Context
import android.util.Log
import app.common.AppPreferences
import org.matomo.sdk.Matomo
import org.matomo.sdk.TrackMe
import org.matomo.sdk.extra.TrackHelper
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder

class AnalyticsManager {

    companion object {
        private val logTag = "Matomo:Tracker Data"
        /**
         * The JVM name keeps this property's getter from clashing with getInstance() below.
         */
        @get:JvmName("sharedInstance")
        val instance: AnalyticsManager by lazy { AnalyticsManager() }
        fun getInstance() = instance
        /**
         * Logs the event and returns it unchanged, so it is still sent.
         */
        private fun logDispatch(trackedEvent: TrackMe): TrackMe {
                Log.d(logTag, trackedEvent.toMap().toString())
            return trackedEvent
        }
    }

    /**
     * Null until init builds it; both send methods do nothing while it is null.
     */
    private var tracker: Tracker? = null
    lateinit var context: Context

    fun track(event: TrackingEvent){
        // Consent is read on every call, so a changed preference applies from the next event
        // without re-running init.
        if (isTrackingDenied()) return
        if (event is TrackingEvent.ScreenEvent)  trackScreen(event)
        else if (event is TrackingEvent.CustomEvent) trackEvent(event)
    }

    private fun trackEvent(eventTrack: TrackingEvent.CustomEvent){
        tracker?.also { tr ->
            TrackHelper.track()
                .event(eventTrack.category, eventTrack.action)
                .name(eventTrack.label)
                .with(tr)
        }
    }

    private fun trackScreen(screen: TrackingEvent.ScreenEvent){
        // The screen name is passed to both screen and title.
        tracker?.also { tr ->
            TrackHelper.track()
                .screen(screen.screenName)
                .title(screen.screenName)
                .with(tr)
        }
    }

    // True when the user has not given cookie consent
    private fun isTrackingDenied(): Boolean {
        if (AppPreferences.getCookiesConsent(context).not()) {
            return true
        }
        return false
    }


    fun init(context: Context) {
        // Get Matomo tracker
            if ("https://analytics.example/matomo.php".isNotEmpty()) {
                tracker = TrackerBuilder.createDefault("https://analytics.example/matomo.php", 5)
                    .build(Matomo.getInstance(context))
            }
        this.context = context

            this.tracker?.apply {
                // Log dispatched tracking event
                addTrackingCallback { event -> logDispatch(event) }
                // 30 * 1000 ms means queued hits are sent every 30 seconds.
                setDispatchInterval(30 * 1000L)
            }
        }
    }
