package com.veldalia.state.state

import com.veldalia.gtwinterface.messages.connection.MsgAuthenticationResp
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserResp2
import com.veldalia.gtwinterface.messages.connection.MsgDeviceCodeResp
import com.veldalia.gtwinterface.messages.connection.MsgLoginResp2
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

/**
 * Base of every system state. Each event logs an undefined transition unless a state overrides it,
 * so a state handles only the events it names. onTimerFired logs its own message and onWakeUp does
 * nothing.
 */
abstract class SystemBaseState {
     open val LOGTAG: String =  "SystemBaseState"
    
    val METHOD_TYPE_INPUT: String = "Input"
    val METHOD_TYPE_OUTPUT: String = "Output"

    abstract fun getState(): SystemState

    // logs
    private fun logUndefinedTransitionError(methodType: String?) {
        VeldaLiaLog.e(
            "State Machine - SystemStateManager Status - " + statusLabel.toString() + " [" + methodType + "] - error : undefined transition"
        )
    }

    /**
     * The label comes from LOGTAG, which each state overrides with its own name.
     */
    open val statusLabel: String 
        get() {
            return LOGTAG
        }

    // Initialize the state
    open fun initState() {
    }

    // Leaving state 
    open fun leavingState() {
    }

    // Called on an access token error, by default behaviour is to log it.
    open fun onAccessTokenError(msgLoginResp2: MsgLoginResp2) {
        logUndefinedTransitionError("onAccessTokenError")
    }

    // Called on an access token success,
    // by default behaviour is to log it.
    open fun onAccessTokenSuccess(msgLoginResp2: MsgLoginResp2) {
        logUndefinedTransitionError("onAccessTokenSuccess")
    }

    // Called when MsgAuthenticationResp reports a failure,
    // by default behaviour is to log it.
    open fun onAuthenticationFailed(result: MsgAuthenticationResp.Result) {
        logUndefinedTransitionError("onAuthenticationFailed")
    }

    // Called when MsgDeviceCodeResp reports a failure,
    // by default behaviour is to log it.
    open fun onAuthenticationFailed(result: MsgDeviceCodeResp.Result) {
        logUndefinedTransitionError("onAuthenticationFailed")
    }

    // Called when MsgAuthenticationResp reports a success,
    // by default behaviour is to log it.
    open fun onAuthenticationSuccess(msgAuthenticationResp: MsgAuthenticationResp) {
        logUndefinedTransitionError("onAuthenticationSuccess")
    }

    // Called when MsgDeviceCodeResp reports a success,
    // by default behaviour is to log it.
    open fun onAuthenticationSuccess(msgDeviceCodeResp: MsgDeviceCodeResp) {
        logUndefinedTransitionError("onAuthenticationSuccess")
    }

    // On Background wake up by default behaviour is to log it.
    open fun onBackgroundWakeUp() {
        logUndefinedTransitionError("onBackgroundWakeUp")
    }

    // Called when the user creation fails, by default behaviour is to log it.
    open fun onCreationFailed(result: MsgCreateUserResp2.Result) {
        logUndefinedTransitionError("onCreationFailed")
    }

    // Called when the user creation succeeds,
    // by default behaviour is to log it.
    open fun onCreationSuccess(msgCreateUserResp2: MsgCreateUserResp2) {
        // This logs under the name onCreationFailed, not onCreationSuccess.
        logUndefinedTransitionError("onCreationFailed")
    }

    // Called when the events are fully downloaded
    open fun onEventsFullyDownloaded() {
        logUndefinedTransitionError("onEventsFullyDownloaded")
    }

    // Called when the connection to the gateway fails,
    // by default behaviour is to log it.
    open fun onGatewayConnectionError() {
        logUndefinedTransitionError("onGatewayConnectionError")
    }

    // Called when the connection to the gateway is established,
    // by default behaviour is to log it.
    open fun onGatewayConnectionSuccess() {
        logUndefinedTransitionError("onGatewayConnectionSuccess")
    }

    // Gateway goes Sleeping
    open fun onGatewayGoesSleeping() {
        logUndefinedTransitionError("onGatewayGoesSleeping")
    }

    // Internet connection is lost,
    // by default behaviour is to log it.
    open fun onInternetLost() {
        logUndefinedTransitionError("onInternetLost")
    }

    // Internet connection is retrieved,
    // by default behaviour is to log it.
    open fun onInternetRetrieved() {
        logUndefinedTransitionError("onInternetRetrieved")
    }

    // Called when a logout is requested,
    // by default behaviour is to log it.
    open fun onLogout() {
        logUndefinedTransitionError("onLogout")
    }

    // Called when the logout response is received,
    // by default behaviour is to log it.
    open fun onLogoutResp() {
        logUndefinedTransitionError("onLogoutResp")
    }

    // Event list resp received
    open fun onMsgEventListRespReceived() {
        logUndefinedTransitionError("onMsgEventListRespReceived")
    }

    // Called on a redirect,
    // by default behaviour is to log it.
    open fun onRedirect(ip: String, port: Int) {
        logUndefinedTransitionError("onRedirect")
    }

    // Security rules are ready
    open fun onSecurityRulesReady() {
        logUndefinedTransitionError("onSecurityRulesReady")
    }

    // On start
    open fun onStart() {
        logUndefinedTransitionError("onStart")
    }

    // On Timer fired
    open fun onTimerFired() {
        VeldaLiaLog.e("Timer fired while in state " + statusLabel.toString())
    }

    // On wake up
    open fun onWakeUp() {
    }

    protected open fun clearUserCreationData() {
        SystemStateManager.get().clearUserCreationData()
    }

    /**
     * Picks the state that follows a working gateway connection. A pending user creation takes
     * priority over a valid token. A valid token skips Authenticating and goes straight to
     * SessionRequest.
     */
    protected open fun nextAuthenticationState() {
        VeldaLiaLog.d("nextAuthenticationState")
        val nextState: SystemState
        if (SystemStateManager.get().isCreatingNewUser) {
            nextState = SystemState.CreatingUser
        } else if (SystemStateManager.get().isAccessTokenValid) {
            nextState = SystemState.SessionRequest
        } else {
            nextState = SystemState.Authenticating
        }
        SystemStateManager.get().goToState(nextState)
    }

    /**
     * The port is stored as a string preference.
     */
    protected open fun setServerAddressAndPortPreferences(ip: String, port: Int) {
        VeldaLiaSettingsProxy.serverAddress(ip)
        VeldaLiaSettingsProxy.serverPort(port.toString())
    }
}
