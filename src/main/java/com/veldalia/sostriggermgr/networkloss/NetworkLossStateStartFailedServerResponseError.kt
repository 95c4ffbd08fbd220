/*
 * After a refused start, activation retries through ACTIVATION and deactivation settles in OFF.
 * Network losses and returns are both ignored, leaving the state as it is.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The server refused the start: the mode stays off until activated again.
 */
class NetworkLossStateStartFailedServerResponseError : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.START_FAILED_SERVER_RESPONSE_ERROR

    override fun onTriggerModeActivated() = NetworkLossManager.get().goTo(NetworkLossState.ACTIVATION)

    override fun onTriggerModeDeactivated() = NetworkLossManager.get().goTo(NetworkLossState.OFF)

    override fun onNetworkLost() {}

    override fun onNetworkRetrieved() {}
}
