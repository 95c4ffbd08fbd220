/*
 * Handles the gateway connection. initState acts on the current gateway status: it leaves at once,
 * resumes a paused link or starts a new connect, then sets a 10 s timer. A successful connection
 * hands off to nextAuthenticationState, and lost internet goes to NoInternet. A timeout
 * disconnects and re-enters Connecting, which runs the whole sequence again.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

class SystemConnectingState : SystemBaseState() {
    override val LOGTAG: String =  "SystemConnectingState"
    
    private val gatewayHandler = GatewayClientHandler()

    init {
        VeldaLiaLog.v("SystemStateManager state : " + statusLabel)
    }

    override fun getState(): SystemState {
        return SystemState.Connecting
    }

    public override fun initState() {
        val gatewayStatus = gatewayHandler.status
        VeldaLiaLog.d("initState gatewayStatus: $gatewayStatus")
        // noInternet and connected return before the timer starts because they change state at
        // once. A paused connection is resumed, and any other status starts a new connect.
        when (gatewayStatus) {
            GatewayClientManager.GatewayClientStatus.noInternet -> { this.onInternetLost(); return }
            GatewayClientManager.GatewayClientStatus.connected -> { this.onGatewayConnectionSuccess(); return }
            GatewayClientManager.GatewayClientStatus.connectionPaused -> gatewayHandler.wakeUpFromPause()
            else -> SystemStateManager.get().connectGateway()
        }
        // Start a timer to disconnect the gateway on timeout
        SystemStateManager.get().startTimer(10000)
    }

    override fun leavingState() {
        SystemStateManager.get().stopTimer()
    }

    /**
     * A connection error while the network is still available is ignored, so the timer decides
     * what happens next.
     */
    public override fun onGatewayConnectionError() {
        if (!VeldaLiaAppContext.hasNetworkConnectivity()) {
            SystemStateManager.get().goToState(SystemState.NoInternet)
        }
    }

    public override  fun onGatewayConnectionSuccess() {
        nextAuthenticationState()
    }

    
    public override fun onInternetLost() {
        SystemStateManager.get().goToState(SystemState.NoInternet)
    }

    public override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    public override fun onTimerFired() {
        VeldaLiaLog.i("onTimer fired");
        gatewayHandler.disconnect()
        SystemStateManager.get().goToState(SystemState.Connecting)
    }
}
