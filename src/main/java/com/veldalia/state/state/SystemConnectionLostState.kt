/*
 * Waits after a lost connection, with no timer. On entry it only checks for missing internet and
 * moves to NoInternet. A later gateway connection success resumes authentication through
 * nextAuthenticationState, and logout goes to Disconnected. Most other events are logged by the
 * base class.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

class SystemConnectionLostState : SystemBaseState() {

     override val LOGTAG: String =  "SystemConnectionLostState"

    init {
        VeldaLiaLog.v("SystemStateManager state : " + statusLabel)
    }


    override fun getState(): SystemState {
        return SystemState.ConnectionLost
    }

    public override fun initState() {
        if (GatewayClientHandler().status == GatewayClientManager.GatewayClientStatus.noInternet) {
            onInternetLost()
        }
    }

    public override fun onGatewayConnectionSuccess() {
        nextAuthenticationState()
    }

    public override fun onInternetLost() {
        SystemStateManager.get().goToState(SystemState.NoInternet)
    }

    public override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }
}
