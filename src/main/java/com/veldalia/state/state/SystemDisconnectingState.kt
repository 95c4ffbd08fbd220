/*
 * Logout-in-progress state. On entry it sends a logout request and arms a 1000 ms timer through
 * the shared SystemStateManager. It leaves for Disconnected on the logout response, timer expiry
 * or a gateway error, whichever comes first. A new start abandons the logout and reconnects.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemDisconnectingState : SystemBaseState() {

    override val LOGTAG: String = "SystemDisconnectingState"

    private val gatewayHandler = GatewayClientHandler()

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.Disconnecting
    }

    override fun initState() {
        SystemStateManager.get().sendLogoutRequest()
        // The one-second timer bounds the wait, so an unanswered logout still ends in
        // Disconnected; leavingState stops it.
        SystemStateManager.get().startTimer(1000L)
    }

    override fun leavingState() {
        SystemStateManager.get().stopTimer()
    }

    override fun onStart() {
        // The link is dropped only if it is still up, before moving to Connecting.
        if (gatewayHandler.status == GatewayClientManager.GatewayClientStatus.connected) {
            gatewayHandler.disconnect()

        }
        SystemStateManager.get().goToState(SystemState.Connecting)
    }

    override fun onLogoutResp() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    override fun onTimerFired() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    override fun onGatewayConnectionError() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    override fun onBackgroundWakeUp() {
        onStart()
    }


}
