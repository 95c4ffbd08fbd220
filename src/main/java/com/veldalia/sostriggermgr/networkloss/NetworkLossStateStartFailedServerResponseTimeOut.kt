/*
 * After an unanswered start, activation retries and deactivation goes OFF. A success that arrives
 * late still moves to MONITORING. A late refusal and network events are ignored and leave the
 * state as it is.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The server did not answer the start: the mode stays off until activated again.
 */
class NetworkLossStateStartFailedServerResponseTimeOut : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.START_FAILED_SERVER_RESPONSE_TIMEOUT

    override fun onTriggerModeActivated() = NetworkLossManager.get().goTo(NetworkLossState.ACTIVATION)

    override fun onTriggerModeDeactivated() = NetworkLossManager.get().goTo(NetworkLossState.OFF)

    override fun onServerStartSuccess() = NetworkLossManager.get().goTo(NetworkLossState.MONITORING)

    override fun onServerStartFailed() {}

    override fun onNetworkLost() {}

    override fun onNetworkRetrieved() {}
}
