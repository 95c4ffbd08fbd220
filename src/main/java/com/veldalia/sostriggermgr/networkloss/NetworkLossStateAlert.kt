package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * The network-loss alert runs; monitoring resumes when it stops.
 */
class NetworkLossStateAlert : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.ALERT

    override fun onAlertStopped() = NetworkLossManager.get().goTo(NetworkLossState.MONITORING)

    override fun onNetworkLost() {}

    override fun onNetworkRetrieved() {}
}
