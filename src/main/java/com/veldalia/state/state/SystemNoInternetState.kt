/*
 * Offline state: returning connectivity leads to Connecting and a logout to Disconnected. A
 * gateway connection that succeeds anyway continues to authentication through the base class's
 * nextAuthenticationState.
 */
package com.veldalia.state.state

import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemNoInternetState : SystemBaseState() {

    override val LOGTAG = "SystemNoInternetState"

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.NoInternet
    }

    override fun onInternetRetrieved() {
        SystemStateManager.get().goToState(SystemState.Connecting)
    }

    override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    override fun onGatewayConnectionSuccess() {
        nextAuthenticationState()
    }


}
