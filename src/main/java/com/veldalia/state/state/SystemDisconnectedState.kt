/*
 * Idle state of the system state machine: entering it drops the gateway link, and a start request
 * or background wake-up moves on to Connecting.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemDisconnectedState : SystemBaseState() {
    override val LOGTAG: String = "SystemDisconnectedState"

    private val gatewayHandler = GatewayClientHandler()

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.Disconnected
    }

    override fun initState() {
        // The gateway link is dropped before the base class setup runs.
        gatewayHandler.disconnect()
        super.initState()
    }

    override fun onStart() {
        SystemStateManager.get().goToState(SystemState.Connecting)
    }

    override fun onBackgroundWakeUp() {
        onStart()
    }


}
