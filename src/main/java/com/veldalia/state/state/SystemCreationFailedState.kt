/*
 * Idle state after a failed user creation. onStart restarts the flow from Connecting, and onLogout
 * goes to Disconnected. Most other events are logged by the base class as undefined transitions.
 */
package com.veldalia.state.state

import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

class SystemCreationFailedState : SystemBaseState() {
     override val LOGTAG: String =  "SystemCreationFailedState"

    init {
        VeldaLiaLog.v("SystemStateManager state : " + statusLabel)
    }

    override fun getState(): SystemState {
        return SystemState.CreationFailed
    }

    public override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    public override fun onStart() {
        SystemStateManager.get().goToState(SystemState.Connecting)
    }
}
