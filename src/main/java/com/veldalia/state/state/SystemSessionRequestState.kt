/*
 * Login step of the state machine. On entry it checks the gateway link, sends a login request
 * through SystemStateManager and arms a 3000 ms timer that repeats the request by re-entering this
 * state. Success stores session data in settings and on the manager, then moves on. An error maps
 * the server result to an AuthenticationFailedError for the AuthenticationFailed state. A redirect
 * saves the new server address for Redirect. A gateway error leads to ConnectionLost and a logout
 * to Disconnected.
 */
package com.veldalia.state.state

import com.veldalia.database.VeldaLiaDatabase
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.connection.MsgLoginResp2
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localeventmgr.LocalEventHandler
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.AppModelEnum
import com.veldalia.utils.WakeUpWorker
import com.veldalia.utils.VeldaLiaLog

internal class SystemSessionRequestState : SystemBaseState() {
    override val LOGTAG = "SystemSessionRequestState"

    private val localDBHandler = LocalDBHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    private val localEventHandler = LocalEventHandler()
    private val systemStateManager: SystemStateManager = SystemStateManager.get()

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.SessionRequest
    }


    override fun initState() {
        // Without a live link the login request cannot be sent, so the state leaves for
        // ConnectionLost without arming the timer.
        if (!gatewayClientHandler.isConnected()) {
            systemStateManager.goToState(SystemState.ConnectionLost)
            return
        }

        systemStateManager.sendLoginRequest()
        systemStateManager.startTimer(3000L)
    }

    override fun leavingState() {
        systemStateManager.stopTimer()
    }

    override fun onTimerFired() {
        // redo the request process
        systemStateManager.goToState(SystemState.SessionRequest)
    }

    override fun onLogout() {
        systemStateManager.goToState(SystemState.Disconnected)
    }

    override fun onGatewayConnectionError() {
        systemStateManager.goToState(SystemState.ConnectionLost)
    }

    override fun onAccessTokenSuccess(msgLoginResp2: MsgLoginResp2) {
        VeldaLiaLog.d(::onAccessTokenSuccess, msgLoginResp2)
        // A different server name or database id means a different server, so cached local events
        // and the whole database are wiped before the new identity is saved; matching values keep
        // local data.
        if (VeldaLiaSettingsProxy.serverName() != msgLoginResp2.serverName || VeldaLiaSettingsProxy.serverDBId() != msgLoginResp2.serverDBId) {
            localEventHandler.deleteAll()
            VeldaLiaDatabase.getInstance().deleteAll()
            VeldaLiaSettingsProxy.serverName(msgLoginResp2.serverName)
            VeldaLiaSettingsProxy.serverDBId(msgLoginResp2.serverDBId)
        }
        // The user id object yields both the database id and the change counter; both are passed
        // to getUser and persisted in settings.
        val userObjectDbId: Int = msgLoginResp2.userId.objectDbId()
        val userObjectChangeInc: Int = msgLoginResp2.userId.objectChangeInc()
        WakeUpWorker.scheduleWakeUp()
        localDBHandler.getUser(userObjectDbId, userObjectChangeInc)
        VeldaLiaSettingsProxy.userId(userObjectDbId)
        VeldaLiaSettingsProxy.userChangeInc(userObjectChangeInc)
        VeldaLiaSettingsProxy.primaryCommunityId(msgLoginResp2.primaryCommunityId.objectDbId())
        // Latest event id reported by the server for this user, kept on the manager for later
        // states.
        systemStateManager.lastEventToDownload =
            msgLoginResp2.latestEventIdForUser

        systemStateManager.forceLogin = false
        systemStateManager.fcmToken = msgLoginResp2.regKeyBottom
        // The token is resent only when the server's stored value differs from the local
        // firebaseToken.
        if (msgLoginResp2.regKeyBottom != VeldaLiaSettingsProxy.firebaseToken()) {
            systemStateManager.sendRegistrationTokenToServer(VeldaLiaSettingsProxy.firebaseToken())
        }
        // The server's application model is applied only when AppConfiguration allows it;
        // otherwise the local setting stays.
        if (AppConfiguration.canUseApplicationModelGotFromServer())
            VeldaLiaSettingsProxy.appModel(AppModelEnum.fromValue(msgLoginResp2.applicationModel))
        systemStateManager.minSupportedVersion = msgLoginResp2.minSupportedAndroidVersion

        // Queued outgoing messages are flushed once the session is established.
        gatewayClientHandler.sendQueueMessages()

        // With isPrivateLifeOn set, a successful login still ends in Disconnected instead of
        // moving on to security rules.
        systemStateManager.goToState(if (!SystemStateManager.get().isPrivateLifeOn) SystemState.DownloadingSecurityRules else SystemState.Disconnected)
    }

    override fun onAccessTokenError(msgLoginResp2: MsgLoginResp2) {
        VeldaLiaLog.d(::onAccessTokenError, msgLoginResp2)
        // Having no else branch, this when must cover every LoginResult value. For example,
        // BAD_LOGIN becomes WRONG_CREDENTIALS, while SUCCESS or REDIRECT arriving here are logged
        // as warnings and treated as BAD_REQUEST.
        val loginResult: AuthenticationFailedError = when (msgLoginResp2.loginResult) {
            MsgLoginResp2.LoginResult.BAD_REQUEST, MsgLoginResp2.LoginResult.INTERNAL_ERROR -> {
                VeldaLiaLog.e(
                    "onAccessTokenError result is " + msgLoginResp2.loginResult.getResultLabel()
                )
                AuthenticationFailedError.BAD_REQUEST
            }
            MsgLoginResp2.LoginResult.BAD_LOGIN -> {
                AuthenticationFailedError.WRONG_CREDENTIALS
            }
            MsgLoginResp2.LoginResult.BAD_TOKEN -> {
                AuthenticationFailedError.WRONG_TOKEN
            }
            MsgLoginResp2.LoginResult.LOGIN_EXIST -> {
                AuthenticationFailedError.LOGIN_ALREADY_EXISTING
            }
            MsgLoginResp2.LoginResult.UNSUPPORTED_VERSION -> {
                AuthenticationFailedError.UNSUPPORTED_VERSION
            }
            MsgLoginResp2.LoginResult.SUCCESS, MsgLoginResp2.LoginResult.REDIRECT -> {
                VeldaLiaLog.w("onAccessTokenError result is success " + msgLoginResp2.loginResult.getResultLabel())
                AuthenticationFailedError.BAD_REQUEST
            }
            MsgLoginResp2.LoginResult.ALREADY_CONNECTED -> {
                // ALREADY_CONNECTED maps to NO_ERROR, yet the state still switches to
                // AuthenticationFailed below.
                AuthenticationFailedError.NO_ERROR
            }
            MsgLoginResp2.LoginResult.INCOMPATIBLE_APP -> {
                AuthenticationFailedError.INCOMPATIBLE_APP
            }
            MsgLoginResp2.LoginResult.BAD_INSTANCE -> {
                AuthenticationFailedError.BAD_INSTANCE
            }
            MsgLoginResp2.LoginResult.UNKNOWN -> {
                VeldaLiaLog.w("onAccessTokenError unknown result " + msgLoginResp2.loginResult.getResultLabel())
                AuthenticationFailedError.BAD_REQUEST
            }
        }
        systemStateManager.authenticationFailedError = loginResult
        // The minimum supported version is recorded on failure as well as on success.
        systemStateManager.minSupportedVersion = msgLoginResp2.minSupportedAndroidVersion
        systemStateManager.goToState(SystemState.AuthenticationFailed)
    }

    override fun onRedirect(redirectUrl: String, port: Int) {
        // Saves the redirect host and port as preferences and clears any earlier failure before
        // switching to Redirect, whose entry drops the current link.
        setServerAddressAndPortPreferences(
            redirectUrl,
            port
        )
        systemStateManager.authenticationFailedError = AuthenticationFailedError.NO_ERROR
        systemStateManager.goToState(SystemState.Redirect)
    }


}
