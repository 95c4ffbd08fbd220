/*
 * Declares the callbacks an observer can receive about alerts, responders, login flows, user
 * accounts, messages and connection state. Every method has an empty default body, so an
 * implementation overrides only the events it needs. HealthMonitor implements it and gives real
 * bodies only to onUserConnectionStateChanged and onUserProtectionStatusChanged, which keep its
 * issue list current.
 */
package app.status

import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.warymexternlib.AlertResponder
import com.veldalia.warymexternlib.AlertState
import com.veldalia.warymexternlib.AlertSummary
import com.veldalia.warymexternlib.AlertSummaryChangeType
import com.veldalia.warymexternlib.ConnectionState
import com.veldalia.warymexternlib.PersonalAngelSetResult
import com.veldalia.warymexternlib.UpdatePushNotifKeyResult
import com.veldalia.warymexternlib.UserCreationResult
import com.veldalia.warymexternlib.UserUpdateResult
import com.veldalia.warymexternlib.authentication.ChannelType
import com.veldalia.warymexternlib.authentication.CharactersType
import com.veldalia.warymexternlib.authentication.LoginFlowResult
import com.veldalia.warymexternlib.authentication.LoginFlowType
import kotlin.Pair

interface AlertEventListener {
    fun alertQualificationChanged(qualification: Byte) {}

    fun alertResponderListChanged(responderList: List<AlertResponder>) {}

    fun alertSummaryListChanged(
        alertSummary: AlertSummary,
        alertSummaryChangeType: AlertSummaryChangeType
    ) {}

    fun onAlertStateChanged(
        alertId: Long,
        alertState: AlertState
    ) {}

    fun onCurrentAllowedTriggerModeListChanged(newAllowedTriggerModeList: Set<TriggerMode>) {}

    fun onJoinAlertResult(success: Boolean) {}

    fun onLiveAlertNumberChanged(count: Int) {}

    /**
     * channelList pairs each ChannelType with a String value, and flags arrives as a raw Byte that
     * is not decoded at this level.
     */
    fun onLoginFlowResponse(
        result: LoginFlowResult,
        loginFlowType: LoginFlowType,
        charactersType: CharactersType,
        channelList: List<Pair<ChannelType, String>>,
        flags: Byte
    ) {}

    fun onMessage(message: Message) {}

    fun onPersonalAngelsSet(
        count: Int,
        result: PersonalAngelSetResult
    ) {}

    fun onUpdatePushNotifKey(result: UpdatePushNotifKeyResult) {}

    fun onUpdateUserResponse(result: UserUpdateResult) {}

    fun onUserChangePasswordResult(success: Boolean) {}

    /**
     * authenticationFailedError is nullable, so implementations must handle a connection state
     * change that carries no authentication error.
     */
    fun onUserConnectionStateChanged(
        connectionState: ConnectionState,
        authenticationFailedError: AuthenticationFailedError?
    ) {}

    /**
     * count is passed alongside result, so an implementation can read both without a further
     * query.
     */
    fun onUserCreationResult(
        result: UserCreationResult,
        count: Int
    ) {}

    /**
     * HealthMonitor uses this to add or remove OUTSIDE_AREA and then notifies its own listeners.
     */
    fun onUserProtectionStatusChanged(isProtected: Boolean) {}

    fun onMessageUpdated(message: Message) {}
}
