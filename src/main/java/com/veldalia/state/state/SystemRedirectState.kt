/*
 * Reconnection to a new server address: entering drops the current gateway link. A later
 * successful connection resumes authentication, while lost network leads to NoInternet.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

internal class SystemRedirectState : SystemBaseState() {
    override val LOGTAG = "SystemRedirectState"

    init {
        VeldaLiaLog.v("SystemRedirectState state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.Redirect
    }

    override fun initState() {
        GatewayClientHandler().disconnect()
    }

    override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    override fun onGatewayConnectionError() {
        // A connection error while the network is still available is ignored and the state stays
        // unchanged; only a lack of connectivity leads to NoInternet.
        if (!VeldaLiaAppContext.hasNetworkConnectivity()) {
            SystemStateManager.get().goToState(SystemState.NoInternet)
        }
    }

    override fun onGatewayConnectionSuccess() {
        nextAuthenticationState()
    }

    override fun onInternetLost() {
        SystemStateManager.get().goToState(SystemState.NoInternet)
    }


}
