package com.veldalia.sostriggermgr.heartrate

/**
 * The heart-rate alert runs; monitoring resumes when it ends.
 */
class HeartRateStateAlert : HeartRateStateBase {
    override val heartRateState = HeartRateState.HEART_RATE_ALERT

    override fun onHeartRateAbnormal() {}

    override fun onHeartRateNormal() {}

    override fun onWatchNotWornOrUnreliable() {}

    override fun onAlertEnded() = heatRateManager.goToState(HeartRateState.HEART_RATE_MONITORING)
}
