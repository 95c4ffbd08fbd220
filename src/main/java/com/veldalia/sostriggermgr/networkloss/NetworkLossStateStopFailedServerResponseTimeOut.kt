/*
 * After an unanswered stop, a new deactivation resends it through DEACTIVATION. A late success
 * still goes OFF, while a late refusal or network events leave the state unchanged.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The server did not answer the stop: deactivating again retries it.
 */
class NetworkLossStateStopFailedServerResponseTimeOut : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.STOP_FAILED_SERVER_RESPONSE_TIMEOUT

    override fun onTriggerModeDeactivated() = NetworkLossManager.get().goTo(NetworkLossState.DEACTIVATION)

    override fun onServerStopSuccess() = NetworkLossManager.get().goTo(NetworkLossState.OFF)

    override fun onServerStopFailed() {}

    override fun onNetworkLost() {}

    override fun onNetworkRetrieved() {}
}
