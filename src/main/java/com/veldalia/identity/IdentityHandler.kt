/*
 * Connects a listener to IdentityManager. Request methods go straight to IdentityManager.get(),
 * and results come back through fireEvent, which wraps them in a Message for handleMessage to
 * route to IIdentityListener. msg.what carries an IdentityEvent ordinal, and msg.obj carries a
 * payload whose type depends on the event. A listener must be mapped, or fireEvent discards
 * events. deregisterHandler clears the listener before unregistering, so messages already queued
 * are dropped when they arrive.
 */
package com.veldalia.identity

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.messages.connection.MsgChangePasswordResp2
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserResp
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserResp
import com.veldalia.utils.VeldaLiaLog

class IdentityHandler : HandlerBase() {
    /**
     * The ordinals of these entries are the msg.what codes, so inserting or reordering entries
     * changes the code of every event after the change.
     */
    enum class IdentityEvent {
        CHANGE_PASSWORD_RESPONSE,
        CHANGE_PASSWORD_TIMEOUT,
        PERSONAL_ANGEL_SET_LIST_RESPONSE,
        UPDATE_USER_RESPONSE,
        DELETE_USER_RESPONSE,
        LOGIN_FLOW_RESPONSE,
        PASSWORD_CODE_RESPONSE,
        CHECK_SIGN_UP_CODE_RESPONSE,
        SIGN_UP_RESPONSE,
        CHECK_INVITATION_CODE_REQUEST,
        COMMUNITY_INVITATION_RESPONSE;

    }

    private var mCbkInterface: IIdentityListener? = null

    fun canDeleteUser(): Boolean = IdentityManager.get().canDeleteUser()

    fun checkInvitationCode(code: String) {
        IdentityManager.get().checkInvitationCode(code)
    }

    fun communityJoin(code: String) {
        IdentityManager.get().communityJoin(code)
    }

    fun deleteUser() {
        IdentityManager.get().deleteUser()
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        IdentityManager.get().unregisterHandler(this)
    }

    /**
     * Copies the four values onto the Message unchanged, so what, obj, arg1 and arg2 keep the
     * meaning of their names.
     */
    override fun fireEvent(what: Int, obj: Any?, arg1: Int, arg2: Int) {
        if (mCbkInterface != null) {
            val msg = obtainMessage().apply {
                this.what = what
                this.obj = obj
                this.arg1 = arg1
                this.arg2 = arg2
            }
            sendMessage(msg)
        }
    }

    /**
     * Maps the stored change-password result to an int: SUCCESS gives 0, INVALID_PWD gives 1, and
     * any other value gives 3.
     */
    fun getChangePasswordResult(): Int {
        return when (IdentityManager.get().changePasswordResult) {
            MsgChangePasswordResp2.Result.SUCCESS -> RESULT_SUCCESS
            MsgChangePasswordResp2.Result.INVALID_PWD -> RESULT_WRONG_USERNAME_OR_PASSWORD
            else -> 3
        }
    }

    fun getLoginFlow() {
        IdentityManager.get().getLoginFlow()
    }

    fun getResetPasswordCode() {
        IdentityManager.get().getResetPasswordCode()
    }

    override fun handleMessage(msg: Message) {
        // With no listener mapped, the message is ignored entirely, and unknown codes are not
        // logged either.
        mCbkInterface?.apply {
            when {
                msg.what == IdentityEvent.CHANGE_PASSWORD_RESPONSE.ordinal -> {
                    onChangePasswordResponse()
                }

                msg.what == IdentityEvent.CHANGE_PASSWORD_TIMEOUT.ordinal -> {
                    onChangePasswordTimeout()
                }

                msg.what == IdentityEvent.PERSONAL_ANGEL_SET_LIST_RESPONSE.ordinal -> {
                    // setId comes from arg1 and value from obj; obj must be a boxed Byte, or the
                    // cast throws.
                    onPersonalAngelSetListResponse(msg.arg1, msg.obj as Byte)
                }

                msg.what == IdentityEvent.UPDATE_USER_RESPONSE.ordinal -> {
                    // Expects obj to be Pair(result, Triple(displayName, phoneNumber,
                    // mailAddress)); the element casts throw if the shapes differ.
                    val result = msg.obj as Pair<*, *>
                    val data = result.second as Triple<*, *, *>
                    onUpdateUserResponse(result.first as MsgUpdateUserResp.Result, data.first as String, data.second as String, data.third as String)
                }

                msg.what == IdentityEvent.DELETE_USER_RESPONSE.ordinal -> {
                    onDeleteUserResponse(msg.obj as MsgDeleteUserResp.Result)
                }

                msg.what == IdentityEvent.LOGIN_FLOW_RESPONSE.ordinal -> {
                    val data = msg.obj as LoginFlowResponse
                    // A null channelList becomes an empty list, so the listener never receives
                    // null.
                    onLoginFlowResponse(data.result, data.flowType, data.type, data.channelList ?: emptyList<Any>(), data.characterLength)
                }

                msg.what == IdentityEvent.PASSWORD_CODE_RESPONSE.ordinal -> {
                    val data = msg.obj as PasswordCodeResponse
                    onPasswordCodeResponse(data.result, data.type, data.channelList ?: emptyList<Any>(), data.characterLength)
                }

                msg.what == IdentityEvent.CHECK_SIGN_UP_CODE_RESPONSE.ordinal -> {
                    val data = msg.obj as CheckSignUpCodeResponse
                    // Empty strings and zero from the response defaults reach the listener
                    // unchanged, not as null.
                    onCheckSignUpCodeResult(data.result, data.title, data.description, data.logo, data.communityId, data.fieldsConfiguration)
                }

                msg.what == IdentityEvent.CHECK_INVITATION_CODE_REQUEST.ordinal -> {
                    onCheckInvitationCodeRequest()
                }

                msg.what == IdentityEvent.SIGN_UP_RESPONSE.ordinal -> {
                    val data = msg.obj as SignUpResponse
                    onSignUpResult(data.result, data.flowType, data.type, data.channelList ?: emptyList<Any>(), data.characterLength)
                }

                msg.what == IdentityEvent.COMMUNITY_INVITATION_RESPONSE.ordinal -> {
                    val data = msg.obj as CommunityInvitationResponse
                    onCommunityInvitationResult(data.result)
                }

                else -> {
                    VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what})")
                }
            }
        }
    }

    /**
     * Passing null stops delivery without unregistering: fireEvent then drops new events, and
     * handleMessage ignores queued ones.
     */
    fun mapCallbackInterface(cbk_interface: IIdentityListener?) {
        mCbkInterface = cbk_interface
    }

    override fun registerHandler() {
        IdentityManager.get().registerHandler(this)
    }

    fun sendChangePasswordReq(currentPassword: String, newPassword: String): Boolean {
        VeldaLiaLog.v("Sending password change request")
        return IdentityManager.get().sendChangePasswordReq(currentPassword, newPassword)
    }

    fun setPersonalAngelList(setId: Int, personalAngelIdList: List<Int>) {
        IdentityManager.get().setPersonalAngelList(setId, personalAngelIdList)
    }

    fun signUp(code: String, firstName: String, lastName: String, email: String, phoneNumber: String) {
        IdentityManager.get().signUp(code, firstName, lastName, email, phoneNumber)
    }

    fun updateUser(displayName: String, phoneNumber: String, mailAddress: String) {
        IdentityManager.get().updateUser(displayName, phoneNumber, mailAddress)
    }

    companion object {
        /**
         * Codes that getChangePasswordResult returns for SUCCESS and INVALID_PWD.
         */
        const val RESULT_SUCCESS = 0
        const val RESULT_WRONG_USERNAME_OR_PASSWORD = 1
    }
}
