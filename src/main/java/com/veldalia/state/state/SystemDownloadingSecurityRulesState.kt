/*
 * Waits for security rules after login: readiness moves on to DownloadingEvents, a gateway error
 * to ConnectionLost and a logout to Disconnecting.
 */
package com.veldalia.state.state

import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemDownloadingSecurityRulesState : SystemBaseState() {
    override val LOGTAG: String = "SystemDownloadingSecurityRulesState"

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.DownloadingSecurityRules
    }

    override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnecting)
    }

    override fun onSecurityRulesReady() {
        SystemStateManager.get().goToState(SystemState.DownloadingEvents)
    }

    override fun initState() {
        // Five-second timeout; leavingState stops it when the state changes.
        SystemStateManager.get().startTimer(5000L)
    }

    override fun leavingState() {
        SystemStateManager.get().stopTimer()
    }

    override fun onTimerFired() {
        VeldaLiaLog.i("onTimer fired")
        // A timeout re-enters this same state with no retry counter, unlike DownloadingEvents, so
        // the wait restarts until the rules arrive, a gateway error occurs or the user logs out.
        SystemStateManager.get().goToState(SystemState.DownloadingSecurityRules)
    }


    override fun onGatewayConnectionError() {
        SystemStateManager.get().goToState(SystemState.ConnectionLost)
    }


}
