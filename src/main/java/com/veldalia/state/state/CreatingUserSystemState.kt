package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserResp2
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserResp2.Result
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

/**
 * Sends the user-creation request on entry and waits 3 seconds for an answer.
 */
class CreatingUserSystemState : SystemBaseState() {
     override val LOGTAG: String =  "CreatingUserSystemState"

    private val gatewayClientHandler = GatewayClientHandler()

    init {
        VeldaLiaLog.v("SystemStateManager state : " + statusLabel.toString())
    }

    override fun getState(): SystemState {
        return SystemState.CreatingUser
    }

    /**
     * The create request is sent and the timer started only when the gateway is connected;
     * otherwise goToState(ConnectionLost) is called.
     */
    public override fun initState() {
        // Try to create user
        if (!gatewayClientHandler.isConnected()) {
            SystemStateManager.get().goToState(SystemState.ConnectionLost)
            return
        }
        SystemStateManager.get().sendCreateRequest()

        // Allocate a short period waiting for response
        SystemStateManager.get().startTimer(3000)
    }

    /**
     * Stopping the timer here keeps it from firing after another state has taken over.
     */
    override fun leavingState() {
        SystemStateManager.get().stopTimer()
    }

    public override fun onCreationFailed(result: Result) {
        // Log auth failed and set error code
        val authenticationFailedError = when (result) {
            Result.UNDEFINED, Result.INTERNAL_ERROR, Result.BAD_REQUEST -> {
                VeldaLiaLog.e("onAuthenticationFailed result is " + result.name)
                AuthenticationFailedError.BAD_REQUEST
            }

            // A success or redirect code that reaches the failure path is reported as
            // UNKNOWN_ERROR.
            Result.SUCCESS, Result.REDIRECT ->  {
                VeldaLiaLog.w("onCreationFailed result is success " + result.name)
                 AuthenticationFailedError.UNKNOWN_ERROR
            }

            Result.UNAUTHORIZED -> AuthenticationFailedError.CREATION_UNAUTHORIZED
            Result.ALREADY_EXIST -> AuthenticationFailedError.LOGIN_ALREADY_EXISTING
            Result.UNSUPPORTED_VERSION -> AuthenticationFailedError.UNSUPPORTED_VERSION
        }
        // The creation data is dropped on both failure and success.
        clearUserCreationData()
        SystemStateManager.get().authenticationFailedError = authenticationFailedError
        SystemStateManager.get().goToState(SystemState.AuthenticationFailed)
    }

    // On creation response received go to corresponding state
    public override fun onCreationSuccess(msgCreateUserResp2: MsgCreateUserResp2) {
        // Reset authentication error
        SystemStateManager.get().authenticationFailedError = AuthenticationFailedError.NO_ERROR
        // Store tokens returned from server
        VeldaLiaSettingsProxy.accessToken(msgCreateUserResp2.accessToken)
        // The tokens are stored before queued messages are sent and before moving to
        // SessionRequest.
        VeldaLiaSettingsProxy.tokenValidityDateTime(msgCreateUserResp2.accessTokenValidityDateTime)
        VeldaLiaSettingsProxy.passwordValidityDateTime(msgCreateUserResp2.passwordValidityDateTime)
        clearUserCreationData()

        // Send queue message(s)
        gatewayClientHandler.sendQueueMessages()

        SystemStateManager.get().goToState(SystemState.SessionRequest)
    }

    // When gateway connection fails go to connection lost
    public override fun onGatewayConnectionError() {
        SystemStateManager.get().goToState(SystemState.ConnectionLost)
    }

    public override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    public override fun onRedirect(ip: String, port: Int) {
        // Store server address and port in preferences
        setServerAddressAndPortPreferences(ip, port)
        // Reset authentication error
        SystemStateManager.get().authenticationFailedError = AuthenticationFailedError.NO_ERROR
        // Go to Redirect state
        SystemStateManager.get().goToState(SystemState.Redirect)
    }

    /**
     * Without a response within 3 seconds, CreatingUser is requested again.
     */
    public override fun onTimerFired() {
        SystemStateManager.get().goToState(SystemState.CreatingUser)
    }
}
