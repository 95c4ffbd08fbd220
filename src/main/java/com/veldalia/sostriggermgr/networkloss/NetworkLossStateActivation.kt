package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The start is sent to the server, which takes over the alert if the link is lost; its answer (or none in time) decides.
 */
class NetworkLossStateActivation : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.ACTIVATION

    init {
        NetworkLossManager.get().sendStartTriggerModeMessage()
        NetworkLossManager.get().startTimer(SERVER_RESPONSE_TIMEOUT)
    }

    override fun onServerStartSuccess() = NetworkLossManager.get().goTo(NetworkLossState.MONITORING)

    override fun onServerStartFailed() = NetworkLossManager.get().goTo(NetworkLossState.START_FAILED_SERVER_RESPONSE_ERROR)

    override fun onTimerFired() = NetworkLossManager.get().goTo(NetworkLossState.START_FAILED_SERVER_RESPONSE_TIMEOUT)

    override fun onNetworkLost() = NetworkLossManager.get().goTo(NetworkLossState.START_FAILED_SERVER_RESPONSE_TIMEOUT)

    override fun onNetworkRetrieved() {}

    override fun uninit() = NetworkLossManager.get().stopTimer()

    companion object {
        private const val SERVER_RESPONSE_TIMEOUT = 10 * NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS
    }
}
