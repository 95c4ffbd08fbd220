/*
 * Counts down the heart-rate pre-alert. Creation reads the HEART_RATE mode's pre-alert time,
 * multiplies it by ONE_SECOND_IN_MILLISECONDS and starts the manager's timer. When the timer
 * fires, the state moves to HEART_RATE_ALERT, and a cancellation moves it back to monitoring.
 * Heart-rate and wear events are ignored meanwhile, and uninit stops the timer.
 */
package com.veldalia.sostriggermgr.heartrate

import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode

/**
 * The user is warned before the alert: cancelling the pre-alert goes back to monitoring,
 * otherwise the alert starts when the trigger mode's pre-alert time is over.
 */
class HeartRateStatePreAlert : HeartRateStateBase {
    override val heartRateState = HeartRateState.HEART_RATE_PREALERT

    private val delayMs = SOSTriggerHandler().getTriggerModePreAlertTime(TriggerMode.HEART_RATE) *
            HeartRateStateBase.ONE_SECOND_IN_MILLISECONDS
    private val start = System.currentTimeMillis()

    init {
        heatRateManager.startTimer(delayMs)
    }

    /**
     * The result rounds down and never goes below zero: with a one-second unit of 1000, a 30000 ms
     * delay and 12500 ms elapsed give 17500 / 1000 = 17.
     */
    override fun getSecondsBeforeNextState() =
        ((delayMs - (System.currentTimeMillis() - start)) / HeartRateStateBase.ONE_SECOND_IN_MILLISECONDS).toInt().coerceAtLeast(0)

    override fun onHeartRateAbnormal() {}

    override fun onHeartRateNormal() {}

    override fun onWatchNotWornOrUnreliable() {}

    override fun onTimerFired() = heatRateManager.goToState(HeartRateState.HEART_RATE_ALERT)

    override fun onPreAlertCancelled() = heatRateManager.goToState(HeartRateState.HEART_RATE_MONITORING)

    override fun onTriggerModeDeactivated() {
        heatRateManager.unregisterToHeartRateMonitoring()
        super.onTriggerModeDeactivated()
    }

    override fun uninit() {
        heatRateManager.stopTimer()
    }
}
