package com.veldalia.sostriggermgr.heartrate

/**
 * The default no-op lets a listener override only the callbacks it needs.
 */
interface IHeartRateListener {
    /**
     * called when the heart rate state changes
     * @param state the new state after the change.
     */
    fun onHeartRateStateChanged(state: HeartRateState) {}
}
