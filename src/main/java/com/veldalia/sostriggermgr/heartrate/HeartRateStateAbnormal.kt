/*
 * Runs when this state is built. The property initializers run before init in declaration order,
 * so delayMs and start exist when init records the start time and arms the manager's timer. A
 * timer firing moves on to pre-alert, while uninit disarms the timer when the state is left.
 */
package com.veldalia.sostriggermgr.heartrate

import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode

/**
 * The heart rate is out of range: if it stays so for the trigger mode's monitoring time, the
 * pre-alert starts; a normal value ends the period.
 */
class HeartRateStateAbnormal : HeartRateStateBase {
    override val heartRateState = HeartRateState.HEART_RATE_ABNORMAL

    /**
     * The setting is read once, when the state is built, so a later change applies only to the
     * next abnormal period.
     */
    private val delayMs = SOSTriggerHandler().getTriggerModeMonitoringPreAlertTime(TriggerMode.HEART_RATE) *
            HeartRateStateBase.ONE_SECOND_IN_MILLISECONDS
    private val start = System.currentTimeMillis()

    init {
        heatRateManager.setTimeSinceAbnormal(start)
        heatRateManager.startTimer(delayMs)
    }

    /**
     * Returns whole seconds left, rounded down and never negative. For example, a 30000 ms delay
     * with 12500 ms elapsed gives 17.
     */
    override fun getSecondsBeforeNextState() =
        ((delayMs - (System.currentTimeMillis() - start)) / HeartRateStateBase.ONE_SECOND_IN_MILLISECONDS).toInt().coerceAtLeast(0)

    override fun onHeartRateAbnormal() {}

    override fun onHeartRateNormal() = heatRateManager.goToState(HeartRateState.HEART_RATE_MONITORING)

    override fun onTimerFired() = heatRateManager.goToState(HeartRateState.HEART_RATE_PREALERT)

    override fun onWatchNotWorn() = heatRateManager.goToState(HeartRateState.WATCH_NOT_WORN)

    override fun onWatchNotWornOrUnreliable() {}

    override fun onTriggerModeDeactivated() {
        heatRateManager.unregisterToHeartRateMonitoring()
        super.onTriggerModeDeactivated()
    }

    /**
     * Stopping the manager's timer here keeps it from firing after this state has been left.
     */
    override fun uninit() {
        heatRateManager.stopTimer()
    }
}
