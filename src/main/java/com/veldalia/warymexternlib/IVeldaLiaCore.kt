/*
 * Callback interface that reports outcomes and state changes to an implementer: results of
 * requests (login flow, user creation and update, password change, push key update, personal
 * angels, joining an alert) and changes of alert state, connection, protection status, live alert
 * count, location accuracy and allowed trigger modes.
 */
package com.veldalia.warymexternlib

import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.warymexternlib.authentication.ChannelType
import com.veldalia.warymexternlib.authentication.CharactersType
import com.veldalia.warymexternlib.authentication.LoginFlowResult
import com.veldalia.warymexternlib.authentication.LoginFlowType
import kotlin.Pair

interface IVeldaLiaCore {
    fun onAlertStateChanged(alertId: Long, alertState: AlertState)

    /**
     * Passed as a Set, so each trigger mode appears at most once.
     */
    fun onCurrentAllowedTriggerModeListChanged(triggerModes: Set<TriggerMode>)

    fun onJoinAlertResult(success: Boolean)

    fun onLiveAlertNumberChanged(liveAlertNumber: Int)

    fun onLocationAccuracyChanged(accuracy: Float)

    /**
     * Each channel pairs a ChannelType with a String.
     */
    fun onLoginFlowResponse(
        result: LoginFlowResult,
        flowType: LoginFlowType,
        charactersType: CharactersType,
        channels: List<Pair<ChannelType, String>>,
        codeLength: Byte
    )

    fun onPersonalAngelsSet(angelsSetId: Int, result: PersonalAngelSetResult)

    fun onUpdatePushNotifKey(result: UpdatePushNotifKeyResult)

    fun onUpdateUserResponse(result: UserUpdateResult)

    fun onUserChangePasswordResult(success: Boolean)

    /**
     * The error is nullable, so implementations must handle null.
     */
    fun onUserConnectionStateChanged(state: ConnectionState, error: AuthenticationFailedError?)

    fun onUserCreationResult(result: UserCreationResult, userId: Int)

    fun onUserProtectionStatusChanged(isProtected: Boolean)
}
