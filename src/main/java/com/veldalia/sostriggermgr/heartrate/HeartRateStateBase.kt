/*
 * Defines the shared behaviour of the heart-rate states, each of which supplies its own
 * heartRateState and overrides only the events it accepts. Any event a state leaves alone falls
 * through to a default that logs an undefined-transition error tagged with the state and the
 * handler's name. The one exception is onTriggerModeDeactivated, whose default moves every state
 * to OFF through the manager singleton. The companion object holds the bpm thresholds both
 * ascending and descending.
 */
package com.veldalia.sostriggermgr.heartrate

import com.veldalia.utils.VeldaLiaLog
import kotlin.reflect.KFunction

// By default, an event that a state does not handle is logged as an undefined transition.
interface HeartRateStateBase {
    /**
     * Identifies the implementing state in error logs and in the OFF check of
     * onTriggerModeDeactivated.
     */
    val heartRateState: HeartRateState
    /**
     * Zero means no countdown; a state with a pending transition overrides this to report the
     * remaining seconds.
     */
    fun getSecondsBeforeNextState() = 0                         // 0 by default

    // trigger mode commands
    fun onTriggerModeActivated(){logUndefinedTransitionError(::onTriggerModeActivated)}

    // goes to the OFF state unless already there
    fun onTriggerModeDeactivated() {
        VeldaLiaLog.d("onTriggerModeDeactivated")
        // Skipping when already OFF prevents the manager from re-entering OFF and repeating that
        // transition.
        if (heartRateState != HeartRateState.OFF) heatRateManager.goToState(HeartRateState.OFF)
    }

    // watch worn status
    fun onWatchNotWorn(){logUndefinedTransitionError(::onWatchNotWorn)}
    fun onWatchNotWornOrUnreliable(){logUndefinedTransitionError(::onWatchNotWornOrUnreliable)}
    fun onWatchWorn(){logUndefinedTransitionError(::onWatchWorn)}

    // timer event
    fun onTimerFired(){logUndefinedTransitionError(::onTimerFired)}

    // heart rate check
    fun onHeartRateAbnormal(){logUndefinedTransitionError(::onHeartRateAbnormal)}
    fun onHeartRateNormal(){logUndefinedTransitionError(::onHeartRateNormal)}

    // alert events
    fun onPreAlertCancelled(){logUndefinedTransitionError(::onPreAlertCancelled)}
    fun onAlertEnded(){logUndefinedTransitionError(::onAlertEnded)}

    fun uninit() {
        //  Not implemented by default.
    }

    /**
     * The getter calls HeartRateManager.get() on each access, so states keep no reference of their
     * own to the manager.
     */
    val heatRateManager: HeartRateManager
        get() = HeartRateManager.get()

    /**
     * The KFunction reference supplies the handler name, so a state that gets an unhandled timer
     * logs "<state> [onTimerFired] - error : undefined transition".
     */
    private fun logUndefinedTransitionError(function: KFunction<*>) = VeldaLiaLog.e(
        "$heartRateState [${function.name}] - error : undefined transition")


    companion object{
        // heart rate markers in bpm
        const val MARKER_200_BPM               = 200
        const val MARKER_190_BPM               = 190
        const val MARKER_180_BPM               = 180
        const val MARKER_170_BPM               = 170
        const val MARKER_160_BPM               = 160
        const val MARKER_150_BPM               = 150
        const val MARKER_140_BPM               = 140
        const val MARKER_130_BPM               = 130
        const val MARKER_120_BPM               = 120
        const val MARKER_110_BPM               = 110
        const val MARKER_100_BPM               = 100
        const val MARKER_90_BPM                = 90
        const val MARKER_80_BPM                = 80
        const val MARKER_70_BPM                = 70
        const val MARKER_60_BPM                = 60
        const val MARKER_50_BPM                = 50
        const val MARKER_40_BPM                = 40
        const val MARKER_30_BPM                = 30
        const val DELAY_BETWEEN_TWO_MEASURES   = 1000
        const val ONE_SECOND_IN_MILLISECONDS = 1000L

        // These are 18 thresholds from 30 to 200 bpm in steps of 10; upperSteps holds the same
        // values from 200 down to 30.
        val lowerSteps          = arrayOf(
            MARKER_30_BPM,
            MARKER_40_BPM,
            MARKER_50_BPM,
            MARKER_60_BPM,
            MARKER_70_BPM,
            MARKER_80_BPM,
            MARKER_90_BPM,
            MARKER_100_BPM,
            MARKER_110_BPM,
            MARKER_120_BPM,
            MARKER_130_BPM,
            MARKER_140_BPM,
            MARKER_150_BPM,
            MARKER_160_BPM,
            MARKER_170_BPM,
            MARKER_180_BPM,
            MARKER_190_BPM,
            MARKER_200_BPM
        )
        // lowerSteps in descending order
        val upperSteps          = lowerSteps.reversedArray()

    }
}
