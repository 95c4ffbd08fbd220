/*
 * Stays idle until activation, which moves to ACTIVATION. Deactivation, network and alert-stop
 * events are ignored here, so a repeated deactivation changes nothing.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.networkloss.NetworkLossManager.NetworkLossState

/**
 * Trigger mode off: activating it announces it to the server.
 */
class NetworkLossStateOff : NetworkLossStateBase {

    override fun getNetworkLossState() = NetworkLossState.OFF

    override fun onTriggerModeActivated() = NetworkLossManager.get().goTo(NetworkLossState.ACTIVATION)

    override fun onTriggerModeDeactivated() {}

    override fun onNetworkLost() {}

    override fun onNetworkRetrieved() {}

    override fun onAlertStopped() {}
}
