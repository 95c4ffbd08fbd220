package com.veldalia.sostriggermgr.receivers

import android.os.Handler
import android.os.Looper

import com.veldalia.panicbutton.pbmanager.PanicButtonEvents
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.util.MultipleActionSOSUtil
import com.veldalia.utils.VeldaLiaLog

/**
 * Class used as a Receiver and/or to instantiate an [SOSTriggerHandler]
 */
class PanicButtonReceiver {

    private val sosTriggerHandler: SOSTriggerHandler
    private var lastEventReceived: PanicButtonEvents? = null
    private val multipleActionSOSUtil: MultipleActionSOSUtil = MultipleActionSOSUtil(6)

    init {
        sosTriggerHandler = SOSTriggerHandler()
    }

    /**
     * Post the given event on the MainLooper to run on the UI Thread.
     */
    private fun postEventToHandler(event: PanicButtonEvents) {
        // Runs panicButtonEvent on the main thread after manageEvent has returned.
        Handler(Looper.getMainLooper()).post {
            sosTriggerHandler.panicButtonEvent(event)
        }
    }

    /**
     * Manages a given event with the SOSTriggerHandler
     *
     * @param event [PanicButtonEvents] The event to manage
     * @param deviceAddress [String] The Panic Button Device used
     */
    fun manageEvent(event: PanicButtonEvents, deviceAddress: String) {
        VeldaLiaLog.i("manageEvent - event : $event - deviceAddress : $deviceAddress")
        // Read before lastEventReceived is overwritten, so it compares against the previous event.
        val fromSpecificPanicButton = (lastEventReceived == event
                && System.currentTimeMillis() - multipleActionSOSUtil.lastActionTimeMs < 4000L)
        // Updated for every event, so a FALL or UNKNOWN between two presses breaks the same-event
        // match.
        lastEventReceived = event

        // This when covers every PanicButtonEvents value, so a new enum value will not compile
        // until it gets a log code here.
        val eventLog = when (event) {
            PanicButtonEvents.FALL -> 21
            PanicButtonEvents.BUTTON_PRESS -> 19
            PanicButtonEvents.BUTTON_RELEASE -> 20
            PanicButtonEvents.UNKNOWN -> 24
        }

        // Log the event whether it gets managed as a trigger or not
        sosTriggerHandler.notifyTriggerEventLog(eventLog.toByte())

        // Check that we are managing a press event ...
        if (event != PanicButtonEvents.BUTTON_PRESS && event != PanicButtonEvents.BUTTON_RELEASE) {
            // ... otherwise post the event to the Handler as it is
            postEventToHandler(event)
            // Falls and unknown events are posted at once and skip the multiple-action counter.
            return
        }

        // The same event received again requires a count of 2, otherwise a count of 1
        val hasJustBeenActioned: Boolean
        if (fromSpecificPanicButton) {
            hasJustBeenActioned = multipleActionSOSUtil.isActionHasBeenCalledMultipleTimes(2)
        } else {
            hasJustBeenActioned = multipleActionSOSUtil.isActionHasBeenCalledMultipleTimes(1)
        }

        // If the action has been called enough times, post a press event to the handler
        if (hasJustBeenActioned) {
            // A counted release is also posted as BUTTON_PRESS.
            postEventToHandler(PanicButtonEvents.BUTTON_PRESS)
        }
    }
}
