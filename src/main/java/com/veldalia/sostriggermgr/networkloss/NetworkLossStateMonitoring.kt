package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The link is watched: its loss starts the countdown.
 */
class NetworkLossStateMonitoring : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.MONITORING

    override fun onNetworkLost() = NetworkLossManager.get().goTo(NetworkLossState.NETWORK_LOST)

    override fun onNetworkRetrieved() {}
}
