/*
 * Steady connected state after events are downloaded: the gateway going to sleep leads to
 * Sleeping, a logout to Disconnecting, which sends the logout request, and a connection error to
 * ConnectionLost.
 */
package com.veldalia.state.state

import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemReadyState : SystemBaseState() {
    override val LOGTAG: String = "SystemReadyState"

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.Ready
    }

    override fun onGatewayGoesSleeping() {
        SystemStateManager.get().goToState(SystemState.Sleeping)
    }

    override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnecting)
    }

    override fun onGatewayConnectionError() {
        SystemStateManager.get().goToState(SystemState.ConnectionLost)
    }


}
