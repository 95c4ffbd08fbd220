/*
 * Authenticating state: on entry it sends an authentication request through SystemStateManager and
 * sets a 10 s timer, then waits for a callback. The credential flow and the device-code flow each
 * have a failure overload and a success overload. Failures turn the server result into an
 * AuthenticationFailedError stored on the manager and then go to AuthenticationFailed. Successes
 * reset the error, save the returned tokens, flush queued gateway messages and go to
 * SessionRequest. Redirect, logout, gateway error and timeout each pick their own next state, and
 * leavingState stops the timer.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.connection.MsgAuthenticationResp
import com.veldalia.gtwinterface.messages.connection.MsgDeviceCodeResp
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

class SystemAuthenticatingState : SystemBaseState() {
     override val LOGTAG: String =  "SystemAuthenticatingState"

    private val gatewayClientHandler = GatewayClientHandler()

    init {
        VeldaLiaLog.v("SystemStateManager state : " + statusLabel)
    }

    override fun getState(): SystemState {
        return SystemState.Authenticating
    }

    public override fun initState() {
        // When the gateway is not connected, go to ConnectionLost without sending the request or starting the timer.
        if (!gatewayClientHandler.isConnected()) {
            SystemStateManager.get().goToState(SystemState.ConnectionLost)
            return
        }
        // Try to authenticate
        SystemStateManager.get().sendAuthenticationRequest()
        // Authentication timeout : no answer from server
        SystemStateManager.get().startTimer(10000)
    }

    override fun leavingState() {
        SystemStateManager.get().stopTimer()
    }

    /**
     * The when covers the enum with no else branch, so a new Result value will not compile until
     * it is mapped here.
     */
    public override fun onAuthenticationFailed(result : MsgAuthenticationResp.Result) {
        // Log auth failed and set error code
        val authenticationFailedError = when (result) {
            MsgAuthenticationResp.Result.UNSUPPORTED_VERSION -> AuthenticationFailedError.UNSUPPORTED_VERSION
            MsgAuthenticationResp.Result.BAD_CREDENTIALS -> AuthenticationFailedError.WRONG_CREDENTIALS
            // Only server-side errors and unexpected success codes are logged; the other results
            // map quietly to a specific error.
            MsgAuthenticationResp.Result.INTERNAL_ERROR,  MsgAuthenticationResp.Result.BAD_REQUEST -> {
                VeldaLiaLog.e("onAuthenticationFailed result is " + result.name)
                AuthenticationFailedError.BAD_REQUEST
            }
            // A SUCCESS or REDIRECT that reaches the failure callback is logged as a warning and
            // handled as BAD_REQUEST.
            MsgAuthenticationResp.Result.SUCCESS, MsgAuthenticationResp.Result.REDIRECT -> {
                VeldaLiaLog.w("onAuthenticationFailed result is success " + result.name)
                AuthenticationFailedError.BAD_REQUEST
            }
            MsgAuthenticationResp.Result.INCOMPATIBLE_APP -> AuthenticationFailedError.INCOMPATIBLE_APP
            MsgAuthenticationResp.Result.BAD_INSTANCE_APP -> AuthenticationFailedError.BAD_INSTANCE
            MsgAuthenticationResp.Result.INVALID_PASSWORD_CODE -> AuthenticationFailedError.INVALID_PASSWORD_CODE
        }
        // The error is set before goToState, so it is already stored when the transition runs.
        SystemStateManager.get().authenticationFailedError = authenticationFailedError
        SystemStateManager.get().goToState(SystemState.AuthenticationFailed)
    }

    /**
     * Same mapping for the device-code flow. INVALID_DEVICE_CODE counts as wrong credentials, and
     * there is no INVALID_PASSWORD_CODE case.
     */
    public override fun onAuthenticationFailed(result: MsgDeviceCodeResp.Result) {
        // Log auth failed and set error code
        val authenticationFailedError = when (result) {
            MsgDeviceCodeResp.Result.UNSUPPORTED_VERSION -> AuthenticationFailedError.UNSUPPORTED_VERSION
            MsgDeviceCodeResp.Result.INVALID_DEVICE_CODE -> AuthenticationFailedError.WRONG_CREDENTIALS
            MsgDeviceCodeResp.Result.INTERNAL_ERROR, MsgDeviceCodeResp.Result.BAD_REQUEST -> {
                VeldaLiaLog.e("onAuthenticationFailed result is " + result.name)
                AuthenticationFailedError.BAD_REQUEST
            }
            MsgDeviceCodeResp.Result.SUCCESS, MsgDeviceCodeResp.Result.REDIRECT ->  {
                VeldaLiaLog.w("onAuthenticationFailed result is success " + result.name)
                AuthenticationFailedError.BAD_REQUEST
            }
            MsgDeviceCodeResp.Result.INCOMPATIBLE_APP -> AuthenticationFailedError.INCOMPATIBLE_APP
            MsgDeviceCodeResp.Result.BAD_INSTANCE_APP -> AuthenticationFailedError.BAD_INSTANCE
        }
        SystemStateManager.get().authenticationFailedError = authenticationFailedError
        SystemStateManager.get().goToState(SystemState.AuthenticationFailed)
    }

    public override fun onAuthenticationSuccess(msgAuthenticationResp: MsgAuthenticationResp) {
        // Reset authentication error
        SystemStateManager.get().authenticationFailedError = AuthenticationFailedError.NO_ERROR

        // Store tokens returned from server
        VeldaLiaSettingsProxy.accessToken(msgAuthenticationResp.getAccessToken())
        // The token and both validity dates are saved before queued messages are flushed and
        // before the move to SessionRequest.
        VeldaLiaSettingsProxy.tokenValidityDateTime(msgAuthenticationResp.accessTokenValidityDateTime)
        VeldaLiaSettingsProxy.passwordValidityDateTime(msgAuthenticationResp.passwordValidityDateTime)

        // Send queue message(s)
        gatewayClientHandler.sendQueueMessages()

        SystemStateManager.get().goToState(SystemState.SessionRequest)
    }

    /**
     * Device-code success also stores the login returned by the server but, unlike the credential
     * path, stores no password validity date.
     */
    public override fun onAuthenticationSuccess(msgDeviceCodeResp: MsgDeviceCodeResp) {
        // Reset authentication error
        SystemStateManager.get().authenticationFailedError = AuthenticationFailedError.NO_ERROR

        // Store tokens returned from server
        VeldaLiaSettingsProxy.login(msgDeviceCodeResp.login)
        VeldaLiaSettingsProxy.accessToken(msgDeviceCodeResp.accessToken)
        VeldaLiaSettingsProxy.tokenValidityDateTime(msgDeviceCodeResp.accessTokenValidityDateTime)

        // Send queue message(s)
        gatewayClientHandler.sendQueueMessages()

        SystemStateManager.get().goToState(SystemState.SessionRequest)
    }

    /**
     * Any gateway failure while waiting abandons the request, and no error code is set.
     */
    public override fun onGatewayConnectionError() {
        SystemStateManager.get().goToState(SystemState.ConnectionLost)
    }

    public override fun onLogout() {
        SystemStateManager.get().goToState(SystemState.Disconnected)
    }

    /**
     * Redirect clears any earlier error and saves the new address, with the port stored as text by
     * the base class, before the Redirect state takes over.
     */
    public override fun onRedirect(ip: String, port: Int) {
        // Store server address and port in preferences
        setServerAddressAndPortPreferences(ip, port)
        // Reset authentication error
        SystemStateManager.get().authenticationFailedError = AuthenticationFailedError.NO_ERROR
        // Go to Redirect state
        SystemStateManager.get().goToState(SystemState.Redirect)
    }

    /**
     * No answer within 10000 ms. Unlike the server-reported failures, this also clears forceLogin
     * and any pending user-creation data before going to AuthenticationFailed with TIME_OUT.
     */
    public override fun onTimerFired() {
        SystemStateManager.get().authenticationFailedError = AuthenticationFailedError.TIME_OUT
        SystemStateManager.get().forceLogin = false
        clearUserCreationData()
        SystemStateManager.get().goToState(SystemState.AuthenticationFailed)
    }
}
