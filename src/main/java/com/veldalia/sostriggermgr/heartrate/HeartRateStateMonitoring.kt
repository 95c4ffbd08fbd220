package com.veldalia.sostriggermgr.heartrate

/**
 * The heart rate is watched; a value out of the set range starts the abnormal period.
 */
class HeartRateStateMonitoring : HeartRateStateBase {
    override val heartRateState = HeartRateState.HEART_RATE_MONITORING

    init {
        heatRateManager.setTimeSinceAbnormal(-1)
    }

    override fun onHeartRateNormal() {}

    override fun onHeartRateAbnormal() = heatRateManager.goToState(HeartRateState.HEART_RATE_ABNORMAL)

    override fun onWatchNotWorn() = heatRateManager.goToState(HeartRateState.WATCH_NOT_WORN)

    override fun onWatchNotWornOrUnreliable() {}

    override fun onWatchWorn() {}

    override fun onTriggerModeDeactivated() {
        heatRateManager.unregisterToHeartRateMonitoring()
        super.onTriggerModeDeactivated()
    }
}
