/*
 * Connects the alert screen to the shared core interface and the health monitor. onStart registers
 * the presenter as a listener on both and loads the current health and messages, and onStop
 * unregisters it. Health status lists become connection and permission flags that are pushed to
 * the view. Alert state changes either update the view or close it through the router, and once
 * the alert is terminated later events are ignored until the next onStart. Messages build up in
 * one list that grows by appending. Message events update or extend that list, and the whole list
 * is shown again each time.
 */
package app.alert

import android.content.SharedPreferences
import android.util.Log
import androidx.fragment.app.Fragment
import app.res.ResourceIdsDelta
import app.status.AlertEventListener
import app.status.HealthMonitor
import app.status.ServiceStatus
import app.status.StatusListener
import app.status.VeldaLiaCoreInterface
import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.dalsanex.rtm.domain_android.model.veldalia.MessageType
import com.dalsanex.rtm.ui.security.alert.AlertListener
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
import traffic.ui.InterstitialPresenter

class AlertPresenter
constructor(
    view: AlertListener,
    private val router: AlertNavigator,
    private val draveToPrefs: SharedPreferences
) : InterstitialPresenter<AlertListener>(view), AlertPresenterContract, AlertEventListener, StatusListener {

    private var micPermissionOk = false
    private var internetOk = false
    private var locationOk = false
    private var coarseLocationOk = false
    // Only ever null or ALERT_TERMINATED. It is set when a terminated state closes the screen, and
    // onStart clears it.
    private var lastAlertState: AlertState? = null
    // Read by refreshMessages, which appends an auto message only while this is true.
    private var autoMessageEnabled = true

    // Grows by appending only. Nothing here removes entries; only refreshMessages skips messages
    // already held, by local id and text.
    private val messages : ArrayList<Message> = ArrayList<Message>()

    // Asks the core for the current state instead of using lastAlertState, and closes through the
    // router only when a view is attached.
    override fun closeIfAlertTerminated() {
        if (VeldaLiaCoreInterface.getOrCreate().getAlertState() == AlertState.ALERT_TERMINATED) {
            view?.let { it1 -> callback.closeAlert(it1) }
        }
    }

    override fun setAutoMessageEnabled(enabled: Boolean)
    {
        autoMessageEnabled = enabled
    }

    // Returns the core's location accuracy unchanged.
    override fun getAlertProgress(): Float = VeldaLiaCoreInterface.getOrCreate().getLocationAccuracy()

    override val callback: AlertNavigator
        get() = router

    override fun onAlertStateChanged(alertId: Long, alertState: AlertState) {
        super<AlertEventListener>.onAlertStateChanged(alertId, alertState)
        Log.d("onAlertStateChanged", "onAlertStateChanged: $alertState")
        // After a terminated state has been handled, every later state change is dropped. For
        // example, if TERMINATED arrives twice, closeAlert runs once.
        if(lastAlertState != AlertState.ALERT_TERMINATED) {
            when (alertState) {
                AlertState.ALERT_TERMINATED -> {
                    view?.let { it1 -> callback.closeAlert(it1) }
                    lastAlertState = AlertState.ALERT_TERMINATED
                }
                else -> {
                    // Any state other than terminated is passed to the view twice: once to update
                    // it and once to show it.
                    view?.updateAlertState(alertState)
                    view?.showAlertState(alertState)
                }
            }
        }
    }

    override fun onStart() {
        VeldaLiaCoreInterface.getOrCreate().addListener(this)
        HealthMonitor.getOrCreate().addHealthChangeListener(this)
        (view as Fragment?)?.context?.let { ctx ->
            applyHealthState(HealthMonitor.getOrCreate().collectHealthIssues(ctx))
            // Both apply calls run before refreshMessages, which needs internetOk already set from
            // the current health list to pick the offline or online auto message.
            applyPermissionState(HealthMonitor.getOrCreate().collectHealthIssues(ctx))
            refreshMessages()
        }
        // Clears the terminated guard so a new alert's state changes reach the view again.
        lastAlertState = null
    }

    fun applyHealthState(healthList: List<ServiceStatus>) {
        // True when the list holds any of the four connection statuses. An empty list gives false.
        val hasConnectionIssue = healthList.any {
            it == ServiceStatus.NO_INTERNET ||
                    it == ServiceStatus.CONNECTION_LOST ||
                    it == ServiceStatus.DISCONNECTED ||
                    it == ServiceStatus.CONNECTING
        }
        val isOutsideArea = healthList.any { it == ServiceStatus.OUTSIDE_AREA }

        view?.apply {
            // The connection result and the outside-area result are passed to the view as they
            // are.
            setAlertActive(hasConnectionIssue)
            setLocationEnabled(isOutsideArea)
        }
    }

    override fun onStatusesChanged(healthList: List<ServiceStatus>) {
        applyHealthState(healthList)
        applyPermissionState(healthList)
    }

    fun applyPermissionState(healthList: List<ServiceStatus>) {
        // Each flag is true when its status is missing from the list, so an empty list sets all
        // four to true. The internet flag uses the same four connection statuses as
        // applyHealthState.
        micPermissionOk   = !healthList.any { it == ServiceStatus.MISSING_MICROPHONE_PERMISSION }
        internetOk        = !healthList.any {
            it == ServiceStatus.NO_INTERNET ||
                    it == ServiceStatus.CONNECTION_LOST ||
                    it == ServiceStatus.DISCONNECTED ||
                    it == ServiceStatus.CONNECTING
        }
        locationOk        = !healthList.any { it == ServiceStatus.MISSING_LOCATION_PERMISSION }
        coarseLocationOk  = !healthList.any { it == ServiceStatus.MISSING_COARSE_LOCATION_PERMISSION }
        view?.updateNotificationFlags(locationOk, micPermissionOk, internetOk, coarseLocationOk)
    }

    override fun onStop() {
        // Undoes both registrations made in onStart.
        VeldaLiaCoreInterface.getOrCreate().removeListener(this)
        HealthMonitor.getOrCreate().removeHealthChangeListener(this)
    }

    class MessageTimeComparator : Comparator<Message> {
        override fun compare(o1: Message, o2: Message): Int {
            // Orders messages by dateTime, earliest first.
            return compareValues(o1.dateTime, o2.dateTime)
        }
    }

    override fun saveShouldCreate(shouldCreate: Boolean) {
        // Stops the current alert before the flag is stored.
        VeldaLiaCoreInterface.getOrCreate().stopAlert()
        // Saved asynchronously with apply under the key SHOULD_CREATE.
        draveToPrefs.edit().putBoolean("SHOULD_CREATE", shouldCreate).apply()
    }

    // Appends the core's current messages that are not already held, then optionally an auto
    // message, and shows the whole list. A null or empty list from the core changes nothing and
    // shows nothing.
    fun refreshMessages() {
        val messagesFromMgr = VeldaLiaCoreInterface.getOrCreate().getCurrentAlertMessages()
        messagesFromMgr?.let { messageList ->
            val lastMessageTime = messageList.maxWithOrNull(MessageTimeComparator())
                ?: return@let
            // A message counts as already held only when both its localId and its text match a
            // held one. The same localId with new text is appended again.
            messages.addAll(messageList.filter { m -> messages.none { it.localId == m.localId && it.text == m.text } })
            if (autoMessageEnabled) {
                val autoMessage =
                    (view as Fragment).context?.getString(if (!internetOk) ResourceIdsDelta.autoMessageOffline else ResourceIdsDelta.autoMessageOnline)
                        ?: ""
                val message = Message(
                    0L,
                    text = autoMessage,
                    messageType = MessageType.AUTO,
                    dateTime = System.currentTimeMillis()
                )
                messages.add(message)
            }
            view?.showMessages(messages)
        }
    }

    /**
     * Envoi le message s'il n'est pas vide
     */
    override fun sendMessage(message: String) {
        // Whitespace-only text still has a length above zero and is sent.
        if (message.length > 0)
            VeldaLiaCoreInterface.getOrCreate().sendMessage(message)
    }

    override fun onMessage(message: Message)
    {
        super<AlertEventListener>.onMessage(message)
        // Only the status of the first held message with the same localId is copied. An unknown
        // localId changes nothing, but the list is still shown again.
        val found = messages.find { it.localId == message.localId}
        found?.status = message.status
        view?.showMessages(messages)
    }

    override fun onMessageUpdated(message: Message) {
        super<AlertEventListener>.onMessageUpdated(message)
        // Appends without checking, so a message whose localId is already held appears a second
        // time.
        messages.add(message)
        view?.showMessages(messages)
    }


    // This and the following overrides only forward to the AlertEventListener implementation that
    // the qualifier selects.
    override fun alertQualificationChanged(qualification: Byte) {
        super<AlertEventListener>.alertQualificationChanged(qualification)
    }

    override fun alertResponderListChanged(responders: List<AlertResponder>) {
        super<AlertEventListener>.alertResponderListChanged(responders)
    }


    override fun alertSummaryListChanged(
        summary: AlertSummary,
        changeType: AlertSummaryChangeType
    ) {
        super<AlertEventListener>.alertSummaryListChanged(summary, changeType)
    }

    override fun hasDraveTo(): Boolean {
        // True only when first name, last name and phone are all non-empty. A missing key reads as
        // an empty string and gives false.
        return (draveToPrefs.getString("alert_firstname", "")?.isNotEmpty() == true) && (draveToPrefs.getString("alert_lastname", "")?.isNotEmpty() == true) && (draveToPrefs.getString("alert_phone", "")?.isNotEmpty() == true)
    }

    override fun onCurrentAllowedTriggerModeListChanged(modes: Set<TriggerMode>) {
        super<AlertEventListener>.onCurrentAllowedTriggerModeListChanged(modes)
    }

    override fun onJoinAlertResult(joined: Boolean) {
        super<AlertEventListener>.onJoinAlertResult(joined)
    }

    override fun onLiveAlertNumberChanged(count: Int) {
        super<AlertEventListener>.onLiveAlertNumberChanged(count)
    }

    override fun onLoginFlowResponse(
        loginFlowResult: LoginFlowResult,
        loginResponseType: LoginFlowType,
        charactersType: CharactersType,
        recoveryChannels: List<Pair<ChannelType, String>>,
        retriesLeft: Byte
    ) {
        super<AlertEventListener>.onLoginFlowResponse(
            loginFlowResult, loginResponseType, charactersType, recoveryChannels, retriesLeft)
    }

    override fun onPersonalAngelsSet(angelCount: Int, result: PersonalAngelSetResult) {
        super<AlertEventListener>.onPersonalAngelsSet(angelCount, result)
    }

    override fun onUpdatePushNotifKey(result: UpdatePushNotifKeyResult) {
        super<AlertEventListener>.onUpdatePushNotifKey(result)
    }

    override fun onUpdateUserResponse(result: UserUpdateResult) {
        super<AlertEventListener>.onUpdateUserResponse(result)
    }

    override fun onUserChangePasswordResult(success: Boolean) {
        super<AlertEventListener>.onUserChangePasswordResult(success)
    }

    override fun onUserConnectionStateChanged(
        connectionState: ConnectionState,
        authenticationFailedError: AuthenticationFailedError?
    ) {
        super<AlertEventListener>.onUserConnectionStateChanged(
            connectionState,
            authenticationFailedError
        )
    }

    override fun onUserCreationResult(result: UserCreationResult, retryCount: Int) {
        super<AlertEventListener>.onUserCreationResult(result, retryCount)
    }

    override fun onUserProtectionStatusChanged(protected: Boolean) {
        super<AlertEventListener>.onUserProtectionStatusChanged(protected)
    }

    override fun stop() {
        // Forwards to InterstitialPresenter's stop. It does not unregister the listeners; onStop
        // does that.
        super<InterstitialPresenter>.stop()
    }
}
