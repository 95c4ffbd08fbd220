/*
 * Sleeping state, entered when the gateway goes to sleep in Ready: a wake-up reconnects through
 * Connecting, and a logout goes straight to Disconnected without sending a logout request.
 */
package com.veldalia.state.state

import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemSleepingState : SystemBaseState() {
    override val LOGTAG: String = "SystemSleepingState"

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.Sleeping
    }

    override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    override fun onWakeUp() {
        SystemStateManager.get().goToState(SystemState.Connecting)
    }


}
