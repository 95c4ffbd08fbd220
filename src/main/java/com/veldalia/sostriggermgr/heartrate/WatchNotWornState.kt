package com.veldalia.sostriggermgr.heartrate

/**
 * The watch is off the wrist: no heart rate is read until it is worn again.
 */
class WatchNotWornState : HeartRateStateBase {
    override val heartRateState = HeartRateState.WATCH_NOT_WORN

    override fun onWatchNotWorn() {}

    override fun onWatchNotWornOrUnreliable() {}

    override fun onHeartRateAbnormal() {}

    override fun onHeartRateNormal() {}

    override fun onWatchWorn() = heatRateManager.goToState(HeartRateState.HEART_RATE_MONITORING)

    override fun onTriggerModeDeactivated() {
        heatRateManager.unregisterToHeartRateMonitoring()
        super.onTriggerModeDeactivated()
    }
}
