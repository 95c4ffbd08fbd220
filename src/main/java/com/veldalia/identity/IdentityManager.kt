/*
 * Handles account and identity traffic between the app and the gateway: login flow, password codes
 * and changes, sign-up, invitation codes, community joins, user updates, account deletion and
 * personal angel lists. Requests leave either directly through the gateway handler or as one-shot
 * SingleServerRequests. Direct replies come back through onGtwMessageReceived, and one-shot
 * replies come back through onResponse. Each reply is mapped to an app-level result type and
 * published to listeners with notify and an IdentityEvent. The manager also copies the current
 * user's simplified and crisis-observer flags from the local database into settings whenever a
 * database object loads or security rules start downloading.
 */
package com.veldalia.identity

import com.veldalia.base.ManagerBase
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.ISingleServerRequestListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.SingleServerRequest
import com.veldalia.gtwinterface.messages.connection.MsgChangePasswordReq2
import com.veldalia.gtwinterface.messages.connection.MsgChangePasswordResp2
import com.veldalia.gtwinterface.messages.connection.MsgCheckInvitationCodeReq
import com.veldalia.gtwinterface.messages.connection.MsgCheckInvitationCodeResp
import com.veldalia.gtwinterface.messages.connection.MsgCommunityInvitationReq
import com.veldalia.gtwinterface.messages.connection.MsgCommunityInvitationResp
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserReq
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserResp
import com.veldalia.gtwinterface.messages.connection.MsgLoginFlowReq
import com.veldalia.gtwinterface.messages.connection.MsgLoginFlowResp
import com.veldalia.gtwinterface.messages.connection.MsgPasswordCodeReq
import com.veldalia.gtwinterface.messages.connection.MsgPasswordCodeResp
import com.veldalia.gtwinterface.messages.connection.MsgSignUpReq
import com.veldalia.gtwinterface.messages.connection.MsgSignUpResp
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserReq
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserResp
import com.veldalia.gtwinterface.messages.team.MsgPersonalAngelSetListReq
import com.veldalia.gtwinterface.messages.team.MsgPersonalAngelSetListResp
import com.veldalia.identity.IdentityHandler.IdentityEvent
import com.veldalia.localdbmgr.ILocalDBListener
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.VeldaLiaLog

/**
 * Lazily created singleton that listens to three sources: gateway messages, local database objects
 * and system state changes. It is also the callback for every SingleServerRequest it starts.
 */
class IdentityManager : ManagerBase(), IGatewayClientListener, ILocalDBListener, IStatusListener,
    ISingleServerRequestListener {

    companion object {
        /**
         * Timeout in milliseconds applied only to the password change request.
         */
        private const val RESPONSE_TIMEOUT_MS = 3000

        @Volatile
        private var instance: IdentityManager? = null

        /**
         * Synchronized and re-checks for null, so two threads that both pass the unsynchronized
         * check in get() still create only one instance; the second one logs an error instead.
         */
        @Synchronized
        private fun instantiate() {
            if (instance == null) {
                VeldaLiaLog.w("Instantiate IdentityManager")
                instance = IdentityManager()
            } else {
                VeldaLiaLog.e("instantiate : instance already existing")
            }
        }

        /**
         * The null check here is only a fast path. The real guard is inside instantiate(), so the
         * !! below cannot fail once instantiate() has returned.
         */
        fun get(): IdentityManager {
            if (instance == null) {
                instantiate()
            }

            return instance!!
        }

        /**
         * Lets callers test for an instance without creating one as a side effect.
         */
        fun isInstantiated(): Boolean {
            return instance != null
        }
    }

    private val gatewayClientHandler: GatewayClientHandler = GatewayClientHandler()
    private val localDBHandler: LocalDBHandler = LocalDBHandler()
    private val systemStateHandler: SystemStateHandler = SystemStateHandler()

    /**
     * Non-null only between a password change send and its response. It is reused and replaced on
     * each new change request.
     */
    private var messageResponseTimer: LightweightTimer? = null
    /**
     * Starts as SUCCESS until the first password change response overwrites it. Listeners of
     * CHANGE_PASSWORD_RESPONSE read the outcome from this field, because the event carries no
     * payload.
     */
    var changePasswordResult: MsgChangePasswordResp2.Result =
        MsgChangePasswordResp2.Result.SUCCESS

    /**
     * Counter stamped on each personal angel list request. It is incremented before use, so the
     * first request carries 1.
     */
    private var personalAngelListSetRequestId = 0


    /**
     * Registers this manager as the callback of all three handlers and subscribes to the
     * connection and team management services. It then applies the stored user's flags at once,
     * instead of waiting for the first load or state event.
     */
    init {
        gatewayClientHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_CONNECTION)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_TEAM_MNGT)
        gatewayClientHandler.registerHandler()
        localDBHandler.mapCallbackInterface(this)
        systemStateHandler.mapCallbackInterface(this)
        updateUserConfiguration()
    }


    /**
     * Stops the pending timeout so no CHANGE_PASSWORD_TIMEOUT follows a received answer. The
     * result is stored before listeners are notified. The new access token is saved only on
     * SUCCESS, and only after the notification.
     */
    private fun onMsgChangePasswordResp2(resp: MsgChangePasswordResp2) {
        VeldaLiaLog.i("Received password change response")
        resp.dump()

        if (messageResponseTimer != null) {
            messageResponseTimer?.stop()
            messageResponseTimer = null
        } else {
            VeldaLiaLog.w("Timer was already disabled, probably because a response was received after the timeout has expired.")
        }

        changePasswordResult = resp.result
        VeldaLiaLog.i("Password change result: ${changePasswordResult}.value")
        notify(IdentityEvent.CHANGE_PASSWORD_RESPONSE)

        if (resp.result == MsgChangePasswordResp2.Result.SUCCESS) {
            VeldaLiaSettingsProxy.accessToken(resp.getAccessToken())
        }
    }

    /**
     * Folds the server codes into app results: UNKNOWN, BAD_REQUEST and INTERNAL_ERROR all become
     * UNKNOWN. The when is exhaustive over the server enum, so a new server code would fail to
     * compile rather than be dropped.
     */
    private fun onMsgCommunityInvitationResp(resp: MsgCommunityInvitationResp) {
        val invitationResult = when (resp.result) {
            MsgCommunityInvitationResp.Result.SUCCESS -> CommunityInvitationResult.SUCCESS
            MsgCommunityInvitationResp.Result.UNKNOWN, MsgCommunityInvitationResp.Result.BAD_REQUEST, MsgCommunityInvitationResp.Result.INTERNAL_ERROR -> CommunityInvitationResult.UNKNOWN
            MsgCommunityInvitationResp.Result.INVALID -> CommunityInvitationResult.INVALID
            MsgCommunityInvitationResp.Result.UNSUPPORTED_VERSION -> CommunityInvitationResult.UNSUPPORTED_VERSION
        }
        notify(
            IdentityEvent.COMMUNITY_INVITATION_RESPONSE,
            CommunityInvitationResponse(invitationResult)
        )
    }

    /**
     * On success, wipes the stored user id and change counter, clears authentication data,
     * disables auto login and logs out. Listeners get the raw server result in every case,
     * including failures, which leave local state untouched.
     */
    private fun onMsgDeleteUserResp(resp: MsgDeleteUserResp) {
        if (resp.result == MsgDeleteUserResp.Result.SUCCESS) {
            VeldaLiaSettingsProxy.userId(0)
            VeldaLiaSettingsProxy.userChangeInc(0)
            systemStateHandler.clearUserAuthenticationData(true)
            VeldaLiaSettingsProxy.autoLogin(false)
            systemStateHandler.logout()
        }

        notify(IdentityEvent.DELETE_USER_RESPONSE, resp.result)
    }

    /**
     * Reads the primary community at change counter 0. Deletion is allowed only when its
     * DELETE_ACCOUNT_AUTHORIZED metadata equals exactly 1. A missing community, a missing key or
     * any other value, for example 2, gives false.
     */
    fun canDeleteUser(): Boolean {
        var deleteAllowed = false
        val community = localDBHandler.getCommunity(VeldaLiaSettingsProxy.primaryCommunityId(), 0)
        community?.let {
            val value = community.getMetaDataLongValue("DELETE_ACCOUNT_AUTHORIZED")
            deleteAllowed = value != null && 1L == value
        }
        return deleteAllowed
    }

    /**
     * The REQUEST event fires right after the request starts, before any reply. The answer arrives
     * later as CHECK_SIGN_UP_CODE_RESPONSE through onResponse.
     */
    fun checkInvitationCode(code: String) {
        val msg = MsgCheckInvitationCodeReq()
        msg.code = code
        sendSingleServerRequest(msg)
        notify(IdentityEvent.CHECK_INVITATION_CODE_REQUEST)
    }

    /**
     * Sent directly rather than as a SingleServerRequest, so the reply arrives through
     * onGtwMessageReceived and onMsgCommunityInvitationResp.
     */
    fun communityJoin(code: String) {
        val msg = MsgCommunityInvitationReq()
        msg.code = code
        gatewayClientHandler.sendMessage(msg)
    }

    fun deleteUser() {
        val msg = MsgDeleteUserReq()
        gatewayClientHandler.sendMessage(msg)
    }

    /**
     * Takes login and partner id from settings. A REDIRECT reply rewrites the server address and
     * calls this method again, so the flow repeats for as long as the server keeps answering
     * REDIRECT.
     */
    fun getLoginFlow() {
        val msg = MsgLoginFlowReq()
        msg.login = VeldaLiaSettingsProxy.login()
        msg.partnerId = VeldaLiaSettingsProxy.partnerId()
        msg.clientVersion = AppConfiguration.getVersionCode()
        sendSingleServerRequest(msg)
    }

    /**
     * Uses the same login and partner id as the login flow. The reply is handled as
     * MsgPasswordCodeResp in onSingleServerRequestSuccess.
     */
    fun getResetPasswordCode() {
        val msg = MsgPasswordCodeReq()
        msg.login = VeldaLiaSettingsProxy.login()
        msg.partnerId = VeldaLiaSettingsProxy.partnerId()
        sendSingleServerRequest(msg)
    }

    /**
     * Dispatches on the runtime type of messages from the two registered services. Any message
     * type not listed here is ignored.
     */
    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        if (msg is MsgChangePasswordResp2) {
            onMsgChangePasswordResp2(msg)
        } else if (msg is MsgUpdateUserResp) {
            onMsgUpdateUserResp(msg)
        } else if (msg is MsgPersonalAngelSetListResp) {
            onMsgPersonalAngelSetListResp(msg)
        } else if (msg is MsgDeleteUserResp) {
            onMsgDeleteUserResp(msg)
        } else if (msg is MsgCommunityInvitationResp) {
            onMsgCommunityInvitationResp(msg)
        }
    }


    /**
     * Passes the server result and the user id on to listeners. The request id sent with the
     * request is not included.
     */
    private fun onMsgPersonalAngelSetListResp(msgPersonalAngelSetResp: MsgPersonalAngelSetListResp) {
        notify(
            IdentityEvent.PERSONAL_ANGEL_SET_LIST_RESPONSE,
            msgPersonalAngelSetResp.result,
            msgPersonalAngelSetResp.userId
        )
    }

    override fun onGtwStatusChanged(status: GatewayClientManager.GatewayClientStatus) {
    }

    override fun onObjectError(objectType: DBObjectType, objectId: Int) {
    }

    /**
     * Reapplies the user flags on every loaded object, whatever its type or id, so a fresh copy of
     * the user record is picked up.
     */
    override fun onObjectLoaded(objectType: DBObjectType, objectId: Int) {
        updateUserConfiguration()
    }

    /**
     * Turns each successful one-shot reply into its app response. For the code-based flows, each
     * delivery channel becomes a pair of channel type byte and destination. The code's character
     * type and length are forwarded so the UI can describe the expected code.
     */
    private fun onSingleServerRequestSuccess(gatewayClientMessage: GatewayClientMessage) {
        when {
            gatewayClientMessage is MsgCheckInvitationCodeResp -> {
                val checkSignUpCodeResult = when (gatewayClientMessage.result) {
                    MsgCheckInvitationCodeResp.Result.SUCCESS -> CheckSignUpCodeResult.SUCCESS
                    MsgCheckInvitationCodeResp.Result.UNKNOWN, MsgCheckInvitationCodeResp.Result.BAD_REQUEST, MsgCheckInvitationCodeResp.Result.INTERNAL_ERROR -> CheckSignUpCodeResult.UNKNOWN
                    MsgCheckInvitationCodeResp.Result.INVALID -> CheckSignUpCodeResult.INVALID
                    MsgCheckInvitationCodeResp.Result.UNSUPPORTED_VERSION -> CheckSignUpCodeResult.UNSUPPORTED_VERSION
                }
                notify(
                    IdentityEvent.CHECK_SIGN_UP_CODE_RESPONSE,
                    CheckSignUpCodeResponse(
                        checkSignUpCodeResult,
                        gatewayClientMessage.title,
                        gatewayClientMessage.description,
                        gatewayClientMessage.logo,
                        gatewayClientMessage.communityId,
                        gatewayClientMessage.fields
                    )
                )
            }
            // The redirect port is stored as a string because the settings setter takes one. The
            // restarted request reads the new address when it is sent.
            gatewayClientMessage is MsgLoginFlowResp -> {
                if (gatewayClientMessage.result == MsgLoginFlowResp.Result.REDIRECT) {
                    // Store the redirected server and restart the login flow against it
                    VeldaLiaSettingsProxy.serverAddress(gatewayClientMessage.redirectUrl)
                    VeldaLiaSettingsProxy.serverPort(gatewayClientMessage.redirectPort.toString())
                    getLoginFlow()
                } else {
                    val channels = arrayListOf<Pair<Byte, String>>()
                    gatewayClientMessage.code.channelList.forEach {
                        channels.add(Pair(it.type.value, it.destination))
                    }
                    notify(
                        IdentityEvent.LOGIN_FLOW_RESPONSE,
                        LoginFlowResponse(
                            LoginResult.fromValue(gatewayClientMessage.result.value),
                            gatewayClientMessage.flowType,
                            gatewayClientMessage.code.charactersType.value,
                            channels,
                            gatewayClientMessage.code.characterLength
                        )
                    )
                }
            }
            gatewayClientMessage is MsgPasswordCodeResp -> {
                val channels = arrayListOf<Pair<Byte, String>>()
                gatewayClientMessage.code.channelList.forEach {
                    channels.add(Pair(it.type.value, it.destination))
                }
                notify(
                    IdentityEvent.PASSWORD_CODE_RESPONSE,
                    PasswordCodeResponse(
                        PasswordResult.fromValue(gatewayClientMessage.result.value),
                        gatewayClientMessage.code.charactersType.value,
                        channels,
                        gatewayClientMessage.code.characterLength
                    )
                )
            }
            // The login returned by the server is saved only when sign-up succeeds. Channels and
            // flow details are forwarded even on failure.
            gatewayClientMessage is MsgSignUpResp -> {
                val signUpResult = when (gatewayClientMessage.result) {
                    MsgSignUpResp.Result.SUCCESS -> SignUpResult.SUCCESS
                    MsgSignUpResp.Result.UNKNOWN, MsgSignUpResp.Result.BAD_REQUEST, MsgSignUpResp.Result.INTERNAL_ERROR -> SignUpResult.UNKNOWN
                    MsgSignUpResp.Result.INVALID -> SignUpResult.INVALID
                    MsgSignUpResp.Result.UNSUPPORTED_VERSION -> SignUpResult.UNSUPPORTED_VERSION
                }
                if (signUpResult == SignUpResult.SUCCESS) {
                    VeldaLiaSettingsProxy.login(gatewayClientMessage.login)
                }
                val channels = arrayListOf<Pair<Byte, String>>()
                gatewayClientMessage.code.channelList.forEach {
                    channels.add(Pair(it.type.value, it.destination))
                }
                notify(
                    IdentityEvent.SIGN_UP_RESPONSE,
                    SignUpResponse(
                        signUpResult,
                        gatewayClientMessage.flowType,
                        gatewayClientMessage.code.charactersType.value,
                        channels,
                        gatewayClientMessage.code.characterLength
                    )
                )
            }
        }
    }

    /**
     * Chooses the event from the type of the request that failed, so each caller still gets its
     * usual response event. Login and password failures look up the request result's byte in their
     * result tables. Invitation code and sign-up failures always report TIMEOUT, whatever the
     * actual result was.
     */
    private fun onSingleServerRequestError(
        result: SingleServerRequest.Result,
        gatewayClientMessage: GatewayClientMessage
    ) {
        when (gatewayClientMessage) {
            is MsgLoginFlowReq -> {
                notify(
                    IdentityEvent.LOGIN_FLOW_RESPONSE,
                    LoginFlowResponse(LoginResult.fromValue(result.value))
                )
            }
            is MsgPasswordCodeReq -> {
                notify(
                    IdentityEvent.PASSWORD_CODE_RESPONSE,
                    PasswordCodeResponse(PasswordResult.fromValue(result.value))
                )
            }
            is MsgCheckInvitationCodeReq -> {
                notify(
                    IdentityEvent.CHECK_SIGN_UP_CODE_RESPONSE,
                    CheckSignUpCodeResponse(CheckSignUpCodeResult.TIMEOUT)
                )
            }
            is MsgSignUpReq -> {
                notify(
                    IdentityEvent.SIGN_UP_RESPONSE,
                    SignUpResponse(SignUpResult.TIMEOUT)
                )
            }
            is MsgCommunityInvitationResp -> {
                notify(
                    IdentityEvent.COMMUNITY_INVITATION_RESPONSE,
                    CommunityInvitationResponse(CommunityInvitationResult.TIMEOUT)
                )
            }
        }
    }

    /**
     * Only SUCCESS counts as a reply. Every other result takes the error path and hands it the
     * original request message.
     */
    override fun onResponse(
        result: SingleServerRequest.Result,
        gatewayClientMessage: GatewayClientMessage
    ) {
        if (result == SingleServerRequest.Result.SUCCESS) onSingleServerRequestSuccess(
            gatewayClientMessage
        )
        else onSingleServerRequestError(result, gatewayClientMessage)
    }

    /**
     * Entering DownloadingSecurityRules is used as a point to reapply the user flags from the
     * local database.
     */
    override fun onSystemStatusChanged(state: SystemState?) {
        if (state == SystemState.DownloadingSecurityRules) {
            updateUserConfiguration()
        }
    }

    /**
     * Each call creates a separate request that reports back to this manager through onResponse.
     */
    private fun sendSingleServerRequest(msg: GatewayClientMessage) {
        SingleServerRequest(this, msg).start()
    }


    /**
     * Forces a reload of the current user from the local database before notifying. The payload is
     * a pair of the converted result and a triple of display name, phone number and mail address,
     * in that order.
     */
    private fun onMsgUpdateUserResp(msgUpdateUserResp: MsgUpdateUserResp) {
        localDBHandler.forceRefreshCurrentUser()
        val data = Triple(
            msgUpdateUserResp.displayName,
            msgUpdateUserResp.phoneNumber,
            msgUpdateUserResp.mailAddress
        )
        val result = MsgUpdateUserResp.Result.fromValue(msgUpdateUserResp.result)
        val responsePair = Pair(result, data)
        notify(IdentityEvent.UPDATE_USER_RESPONSE, responsePair)
    }

    /**
     * Looks up the user by the stored id and change counter. Each flag becomes true only when its
     * metadata equals 1. If no user is found, the settings keep their previous values.
     */
    private fun updateUserConfiguration() {
        val user =
            localDBHandler.getUser(VeldaLiaSettingsProxy.userId(), VeldaLiaSettingsProxy.userChangeInc())
        if (user != null) {
            val simplifiedMode = user.getMetaDataLongValue("USER_SIMPLIFIED")
            VeldaLiaSettingsProxy.simplifiedUser(simplifiedMode != null && simplifiedMode == 1L)
            val crisisObserverMode = user.getMetaDataLongValue("USER_CRISIS_OBSERVER")
            VeldaLiaSettingsProxy.crisisObserverUser(crisisObserverMode != null && crisisObserverMode == 1L)
        }
    }

    /**
     * Returns false when the gateway refuses the message. In that case the timer is never started
     * and no timeout event follows.
     */
    fun sendChangePasswordReq(
        currentPassword: String,
        newPassword: String
    ): Boolean {
        VeldaLiaLog.i("Sending change password request")

        val req = MsgChangePasswordReq2()
        req.setCurrentPassword(currentPassword)
        req.setNewPassword(newPassword)
        req.dump()

        // A pending timer from an earlier unanswered request is stopped, so only the latest
        // request can raise a timeout.
        if (messageResponseTimer != null) {
            VeldaLiaLog.w("Cancelling a timer that was already set, probably because a password change request has been sent whereas a previous request has not yet received a response.")
            messageResponseTimer?.stop()
            messageResponseTimer = null
        }
        // The timer fires once after 3000 ms unless a response stops it first, and then publishes
        // CHANGE_PASSWORD_TIMEOUT.
        messageResponseTimer = LightweightTimer(RESPONSE_TIMEOUT_MS) {
            messageResponseTimer?.stop()
            notify(IdentityEvent.CHANGE_PASSWORD_TIMEOUT)
        }
        val isSent = gatewayClientHandler.sendMessage(req)
        if (isSent) {
            messageResponseTimer?.start()
        } else {
            return false
        }
        return true
    }

    /**
     * Sent directly, so the reply comes through onGtwMessageReceived. The list is sent as given,
     * and an empty list is sent the same way.
     */
    fun setPersonalAngelList(userId: Int, personalAngelIdList: List<Int>) {
        personalAngelListSetRequestId++
        val req = MsgPersonalAngelSetListReq()
        req.userId = userId
        req.personalAngelIdList = personalAngelIdList
        req.requestId = personalAngelListSetRequestId
        gatewayClientHandler.sendMessage(req)
    }

    /**
     * The response, or a TIMEOUT on failure, arrives as SIGN_UP_RESPONSE. On success the returned
     * login is stored.
     */
    fun signUp(
        code: String,
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String
    ) {
        val msg = MsgSignUpReq()
        msg.code = code
        msg.firstName = firstName
        msg.lastName = lastName
        msg.email = email
        msg.phoneNumber = phoneNumber
        sendSingleServerRequest(msg)
    }

    /**
     * The reply triggers a refresh of the current user and an UPDATE_USER_RESPONSE event.
     */
    fun updateUser(
        displayName: String,
        phoneNumber: String,
        mailAddress: String
    ) {
        val msg = MsgUpdateUserReq()
        msg.displayName = displayName
        msg.phoneNumber = phoneNumber
        msg.mailAddress = mailAddress
        gatewayClientHandler.sendMessage(msg)
    }

    /**
     * The bytes follow the password code protocol results. fromValue returns UNKNOWN_ERROR for any
     * byte not listed.
     */
    enum class PasswordResult(val value: Byte) {
        SUCCESS(0),
        BAD_REQUEST(1),
        INTERNAL_ERROR(2),
        TIMEOUT(21),
        CONNECTION_LOST(22),
        UNKNOWN_ERROR(23);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): PasswordResult {
                return values().firstOrNull { it.value == value } ?: UNKNOWN_ERROR
            }
        }
    }

    /**
     * TIMEOUT is produced only on the one-shot request error path. The other values come from the
     * server result.
     */
    enum class CheckSignUpCodeResult {
        UNKNOWN,
        SUCCESS,
        TIMEOUT,
        INVALID,
        UNSUPPORTED_VERSION
    }

    /**
     * Same value set as the invitation code result. TIMEOUT again comes only from the error path.
     */
    enum class SignUpResult {
        UNKNOWN,
        SUCCESS,
        TIMEOUT,
        INVALID,
        UNSUPPORTED_VERSION
    }

    /**
     * TIMEOUT appears only in the error path branch that matches a MsgCommunityInvitationResp.
     */
    enum class CommunityInvitationResult {
        UNKNOWN,
        SUCCESS,
        TIMEOUT,
        INVALID,
        UNSUPPORTED_VERSION
    }

    /**
     * The bytes follow the login flow protocol results, including 6 for INTERNAL_ERROR. Unlisted
     * bytes resolve to UNKNOWN_ERROR in fromValue.
     */
    enum class LoginResult(val value: Byte) {
        SUCCESS(0),
        BAD_REQUEST(1),
        UNKNOWN_LOGIN(2),
        UNSUPPORTED_VERSION(3),
        INCOMPATIBLE_APP(4),
        INTERNAL_ERROR(6),
        TIMEOUT(21),
        CONNECTION_LOST(22),
        UNKNOWN_ERROR(23);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): LoginResult {
                return values().firstOrNull { it.value == value } ?: UNKNOWN_ERROR
            }
        }
    }
}
