/*
 * Announces the stop to the server and waits for its answer. Creation sends the stop message and
 * starts a timer of ten ONE_SECOND_IN_MILLISECONDS units. Success goes OFF, a refusal goes to the
 * stop error state, and the timer or a network loss goes to the stop timeout state. Repeated
 * deactivations and alert stops are ignored, and uninit stops the timer so it cannot fire in a
 * later state.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The stop is sent to the server; its answer (or none in time) decides.
 */
class NetworkLossStateDeactivation : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.DEACTIVATION

    init {
        NetworkLossManager.get().sendStopTriggerModeMessage()
        NetworkLossManager.get().startTimer(SERVER_RESPONSE_TIMEOUT)
    }

    override fun onTriggerModeDeactivated() {}

    override fun onServerStopSuccess() = NetworkLossManager.get().goTo(NetworkLossState.OFF)

    override fun onServerStopFailed() = NetworkLossManager.get().goTo(NetworkLossState.STOP_FAILED_SERVER_RESPONSE_ERROR)

    override fun onTimerFired() = NetworkLossManager.get().goTo(NetworkLossState.STOP_FAILED_SERVER_RESPONSE_TIMEOUT)

    override fun onNetworkLost() = NetworkLossManager.get().goTo(NetworkLossState.STOP_FAILED_SERVER_RESPONSE_TIMEOUT)

    override fun onNetworkRetrieved() {}

    override fun onAlertStopped() {}

    override fun uninit() = NetworkLossManager.get().stopTimer()

    companion object {
        private const val SERVER_RESPONSE_TIMEOUT = 10 * NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS
    }
}
