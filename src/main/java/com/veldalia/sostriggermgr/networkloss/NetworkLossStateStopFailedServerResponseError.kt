/*
 * After a refused stop, each new deactivation goes back to DEACTIVATION, which sends the stop
 * again; network events are ignored.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The server refused the stop: deactivating again retries it.
 */
class NetworkLossStateStopFailedServerResponseError : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.STOP_FAILED_SERVER_RESPONSE_ERROR

    override fun onTriggerModeDeactivated() = NetworkLossManager.get().goTo(NetworkLossState.DEACTIVATION)

    override fun onNetworkLost() {}

    override fun onNetworkRetrieved() {}
}
