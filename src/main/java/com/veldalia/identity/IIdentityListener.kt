/*
 * Callbacks that IdentityHandler calls from handleMessage, one per IdentityEvent, after casting
 * each message's payload. Every method has an empty default, so a listener overrides only the
 * results it uses.
 */
package com.veldalia.identity

import com.veldalia.gtwinterface.data.FieldConfiguration
import com.veldalia.gtwinterface.enums.FlowType
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserResp
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserResp

interface IIdentityListener {
    fun onChangePasswordResponse() {
    }

    fun onChangePasswordTimeout() {
    }

    /**
     * These parameters are nullable, but IdentityHandler passes CheckSignUpCodeResponse fields,
     * which are non-null and default to empty strings or zero.
     */
    fun onCheckSignUpCodeResult(
        result: IdentityManager.CheckSignUpCodeResult,
        title: String?,
        appDescription: String?,
        logoAddress: String?,
        communityId: Int?,
        fieldsConfiguration: List<FieldConfiguration>
    ) {
    }

    fun onCheckInvitationCodeRequest() {
    }

    fun onDeleteUserResponse(result: MsgDeleteUserResp.Result) {
    }

    /**
     * IdentityHandler replaces a null channelList with an empty list, so this parameter is never
     * null; the same holds for onPasswordCodeResponse and onSignUpResult.
     */
    fun onLoginFlowResponse(
        result: IdentityManager.LoginResult,
        flowType: FlowType,
        type: Byte,
        channelList: List<*>,
        characterLength: Byte
    ) {
    }

    fun onPasswordCodeResponse(
        result: IdentityManager.PasswordResult,
        type: Byte,
        channelList: List<*>,
        characterLength: Byte
    ) {
    }

    fun onPersonalAngelSetListResponse(setId: Int, value: Byte) {
    }

    fun onSignUpResult(
        result: IdentityManager.SignUpResult,
        flowType: FlowType,
        type: Byte,
        channelList: List<*>,
        characterLength: Byte
    ) {
    }

    fun onCommunityInvitationResult(result: IdentityManager.CommunityInvitationResult) {
    }

    fun onUpdateUserResponse(
        result: MsgUpdateUserResp.Result,
        displayName: String,
        phoneNumber: String,
        mailAddress: String
    ) {
    }
}
