package com.veldalia.state.state

import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

/**
 * Reached when the gateway refuses the credentials or the request; SystemStateManager keeps the
 * reason in authenticationFailedError. Stays here until a start or a logout.
 */
class SystemAuthenticationFailedState : SystemBaseState() {
     override val LOGTAG: String =  "SystemAuthenticationFailedState"

    init {
        VeldaLiaLog.v("SystemStateManager state : " + statusLabel)
    }

    override fun getState(): SystemState {
        return SystemState.AuthenticationFailed
    }

    public override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    /**
     * A new start retries from the connection step.
     */
    public override fun onStart() {
        SystemStateManager.get().goToState(SystemState.Connecting)
    }
}
