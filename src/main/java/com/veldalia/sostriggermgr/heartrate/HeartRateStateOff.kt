/*
 * The idle state of the heart-rate machine. Every event is ignored except activation, and uninit
 * has no timer to stop.
 */
package com.veldalia.sostriggermgr.heartrate

/**
 * Heart-rate trigger mode off: activating it starts the sensor and the monitoring.
 */
class HeartRateStateOff : HeartRateStateBase {
    override val heartRateState = HeartRateState.OFF

    /**
     * The state switches before registering for readings, so any reading delivered during
     * registration is handled by the monitoring state.
     */
    override fun onTriggerModeActivated() {
        heatRateManager.goToState(HeartRateState.HEART_RATE_MONITORING)
        heatRateManager.registerToHeartRateMonitoring()
    }

    override fun onTriggerModeDeactivated() {}
    override fun onHeartRateNormal() {}
    override fun onHeartRateAbnormal() {}
    override fun onWatchWorn() {}
    override fun onWatchNotWorn() {}
    override fun onWatchNotWornOrUnreliable() {}
    override fun onAlertEnded() {}

    override fun uninit() {}
}
