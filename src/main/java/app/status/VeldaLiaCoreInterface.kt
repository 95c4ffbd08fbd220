/*
 * Wraps one VeldaLiaCore SDK instance for the app. Login, user, alert and messaging requests pass
 * straight through to the core, and SDK callbacks are relayed outward to app listeners. The
 * companion's getOrCreate builds the single wrapper, and building the wrapper builds the core from
 * the holder's application context. activate hands this object to the core and registers it for
 * alert-summary and in-transmission events, so that step wires up the callbacks. Each relayed
 * callback except location accuracy is logged and then delivered to every entry in the shared
 * listener list, with SDK messages wrapped in the app's Message type.
 */
package app.status

import android.util.Log
import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.utils.DeviceModelEnum
import com.veldalia.warymexternlib.AlertResponder
import com.veldalia.warymexternlib.AlertState
import com.veldalia.warymexternlib.AlertSummary
import com.veldalia.warymexternlib.AlertSummaryChangeType
import com.veldalia.warymexternlib.ConnectionState
import com.veldalia.warymexternlib.IAlertSummaryListListener
import com.veldalia.warymexternlib.ISDKAlertInTransmissionListener
import com.veldalia.warymexternlib.IVeldaLiaCore
import com.veldalia.warymexternlib.PersonalAngelSetResult
import com.veldalia.warymexternlib.UpdatePushNotifKeyResult
import com.veldalia.warymexternlib.UserCreationResult
import com.veldalia.warymexternlib.UserUpdateResult
import com.veldalia.warymexternlib.VeldaLiaCore
import com.veldalia.warymexternlib.VeldaLiaMessage
import com.veldalia.warymexternlib.authentication.ChannelType
import com.veldalia.warymexternlib.authentication.CharactersType
import com.veldalia.warymexternlib.authentication.LoginFlowResult
import com.veldalia.warymexternlib.authentication.LoginFlowType

/**
 * Bridges the VeldaLia SDK to the app. It is handed to the core as the callback target in activate,
 * and it fans every callback out to the registered AlertEventListeners in registration order.
 */
class VeldaLiaCoreInterface:IVeldaLiaCore, IAlertSummaryListListener, ISDKAlertInTransmissionListener {
    companion object {
        @Volatile
        private var instance: VeldaLiaCoreInterface? = null

        /**
         * Synchronized, so concurrent first calls still create exactly one instance and one
         * underlying VeldaLiaCore.
         */
        @Synchronized
        fun getOrCreate():VeldaLiaCoreInterface {
            // Copying the field into a local means the null check and the returned value come from
            // the same read.
            var core = instance
            if(core == null) {
                core = VeldaLiaCoreInterface()
                instance = core
            }
            return core
        }
    }
    /**
     * The core is built when the singleton is first created, so AppContextHolder.context must be
     * set before the first getOrCreate. If it is null, the !! throws NullPointerException before
     * instance is assigned, so a later call tries again.
     */
    private val core: VeldaLiaCore = VeldaLiaCore(applicationContext = AppContextHolder.context!!)
    /**
     * This is a plain list with no duplicate check. A listener added twice receives every callback
     * twice. The dispatch loops iterate this list directly, so adding or removing a listener from
     * inside a callback can make the loop throw ConcurrentModificationException.
     */
    private val listeners: MutableList<AlertEventListener> = ArrayList()

    fun activate(serverAddress:String, serverPort:String){
        // The port is parsed with Integer.parseInt, so "8443" becomes 8443. A non-numeric or empty
        // string throws NumberFormatException before core.activate runs, and the two registrations
        // below are then never reached. The device model and the "RTM" argument are fixed.
        core.activate(this, serverAddress, Integer.parseInt(serverPort), DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK, "RTM")
        // The two listener interfaces are registered with the core separately from the IVeldaLiaCore
        // callbacks passed to activate.
        core.registerAlertSummaryListListener(this)
        core.registerAlertInTransmissionListener(this)
    }

    fun addListener(listener: AlertEventListener) {
        listeners.add(listener)
    }

    fun loginUser(login:String, password:String, keepSession:Boolean){
        // Credentials are forwarded exactly as given, with an empty string as the third argument.
        // Nothing is returned to the caller.
        core.connectUserWithMD5(login, password, "", keepSession)
    }
    fun createUser(login:String, password:String,  phoneNumber:String, mailAddress:String, displayName:String){
        // An empty string fills the core's last parameter.
        core.createUser(login, password, phoneNumber, mailAddress, displayName, "")
    }

    /**
     * Each relay method logs first and then calls listeners in registration order. A listener that
     * throws stops delivery to the listeners after it.
     */
    override fun alertQualificationChanged(qualification: Byte) {
        Log.d("VeldaLiaCoreInterface", "alertQualificationChanged")
        for (listener in listeners) {
            listener.alertQualificationChanged(qualification)
        }
    }

    override fun alertResponderListChanged(responderList: List<AlertResponder>) {
        Log.d("VeldaLiaCoreInterface", "alertResponderListChanged")
        for (listener in listeners) {
            listener.alertResponderListChanged(responderList)
        }
    }

    override fun alertSummaryListChanged(
        alertSummary: AlertSummary,
        alertSummaryChangeType: AlertSummaryChangeType
    ) {
        Log.d("VeldaLiaCoreInterface", "alertSummaryListChanged")
        for (listener in listeners) {
            listener.alertSummaryListChanged(alertSummary, alertSummaryChangeType)
        }
    }

    fun deleteAlert(alertId: Long) {
        core.deleteAlert(alertId)
    }

    /**
     * This returns null when the core reports no alert in transmission. Otherwise the id is
     * widened with toLong, and every VeldaLiaMessage in that alert's list is wrapped in a Message.
     * An alert with no messages yields an empty list.
     */
    fun getCurrentAlertMessages() = core.getCurrentAlertInTransmissionId()?.let {
        core.getVeldaLiaMessageList(it.toLong()).map { veldaLiaMessage ->
            Message(veldaLiaMessage)
        }
    }

    /**
     * These getters return whatever the core reports at call time. Nothing is cached here.
     */
    fun getAlertState() = core.getAlertState()
    fun getAlertSummaries() = core.getAlertSummaryList()
    fun getLocationAccuracy() = core.getLocationAccuracy()
    fun getCurrentUserId() = core.getCurrentUserId()
    fun getConnectionState() = core.getUserConnectionState()
    fun isUserProtected() = core.getUserProtectionStatus()
    /**
     * Only asks the core to leave its sleeping state. No listener is notified from here.
     */
    fun wakeUp(){
        core.leaveSleepingState()
    }

    override fun onAlertStateChanged(alertId: Long, alertState: AlertState) {
        Log.d("VeldaLiaCoreInterface", "onAlertStateChanged $alertState")
        for (listener in listeners) {
            listener.onAlertStateChanged(alertId, alertState)
        }
    }

    override fun onCurrentAllowedTriggerModeListChanged(newAllowedTriggerModeList: Set<TriggerMode>) {
        Log.d("VeldaLiaCoreInterface", "onCurrentAllowedTriggerModeListChanged $newAllowedTriggerModeList")
        for (listener in listeners) {
            listener.onCurrentAllowedTriggerModeListChanged(newAllowedTriggerModeList)
        }
    }

    override fun onJoinAlertResult(joined: Boolean) {
        Log.d("VeldaLiaCoreInterface", "onJoinAlertResult")
        for (listener in listeners) {
            listener.onJoinAlertResult(joined)
        }
    }

    override fun onLiveAlertNumberChanged(nbLiveAlerts: Int) {
        Log.d("VeldaLiaCoreInterface", "onLiveAlertNumberChanged")
        for (listener in listeners) {
            listener.onLiveAlertNumberChanged(nbLiveAlerts)
        }
    }

    /**
     * Accuracy changes are only logged, not relayed. Listeners that need the value must call
     * getLocationAccuracy.
     */
    override fun onLocationAccuracyChanged(accuracy: Float) {
        Log.d("VeldaLiaCoreInterface", "onLocationAccuracyChanged: $accuracy")
    }

    /**
     * All five values, including the channel list and raw error code, are forwarded unchanged.
     */
    override fun onLoginFlowResponse(
        result: LoginFlowResult,
        loginFlowType: LoginFlowType,
        charactersType: CharactersType,
        channelList: List<Pair<ChannelType, String>>,
        errorCode: Byte
    ) {
        Log.d("VeldaLiaCoreInterface", "onLoginFlowResponse")
        for (listener in listeners) {
            listener.onLoginFlowResponse(result, loginFlowType, charactersType, channelList, errorCode)
        }
    }

    override fun onPersonalAngelsSet(angelCount: Int, result: PersonalAngelSetResult) {
        Log.d("VeldaLiaCoreInterface", "onPersonalAngelsSet")
        for (listener in listeners) {
            listener.onPersonalAngelsSet(angelCount, result)
        }
    }

    override fun onUpdatePushNotifKey(result: UpdatePushNotifKeyResult) {
        Log.d("VeldaLiaCoreInterface", "onUpdatePushNotifKey")
        for (listener in listeners) {
            listener.onUpdatePushNotifKey(result)
        }
    }

    override fun onUpdateUserResponse(result: UserUpdateResult) {
        Log.d("VeldaLiaCoreInterface", "onUpdateUserResponse")
        for (listener in listeners) {
            listener.onUpdateUserResponse(result)
        }
    }

    override fun onUserChangePasswordResult(result: Boolean) {
        Log.d("VeldaLiaCoreInterface", "onUserChangePasswordResult")
        for (listener in listeners) {
            listener.onUserChangePasswordResult(result)
        }
    }

    override fun onUserConnectionStateChanged(
        connectionState: ConnectionState,
        authenticationFailedError: AuthenticationFailedError?
    ) {
        Log.d("VeldaLiaCoreInterface", "onUserConnectionStateChanged")
        // authenticationFailedError may be null and is passed on as is.
        for (listener in listeners) {
            listener.onUserConnectionStateChanged(connectionState, authenticationFailedError)
        }
    }

    override fun onUserCreationResult(result: UserCreationResult, arg: Int) {
        Log.d("VeldaLiaCoreInterface", "onUserCreationResult")
        for (listener in listeners) {
            // The integer argument is forwarded without interpretation.
            listener.onUserCreationResult(result, arg)
        }
    }

    override fun onUserProtectionStatusChanged(protected: Boolean) {
        Log.d("VeldaLiaCoreInterface", "onUserProtectionStatusChanged")
        for (listener in listeners) {
            listener.onUserProtectionStatusChanged(protected)
        }
    }

    override fun onVeldaLiaMessageStatusChanged(message: VeldaLiaMessage) {
        Log.d("VeldaLiaCoreInterface", "onVeldaLiaMessageStatusChanged")
        for (listener in listeners) {
            // A fresh Message is built inside the loop, so each listener gets its own wrapper
            // around the same VeldaLiaMessage. Status changes go to onMessage.
            listener.onMessage(Message(message))
        }
    }

    fun notifyLocationPermissionEnabled() {
        core.locationPermissionEnabled()
    }

    fun removeListener(listener: AlertEventListener) {
        // Removes the first equal entry only. An unregistered listener is ignored, and one added
        // twice stays registered once.
        listeners.remove(listener)
    }

    fun sendMessage(text: String) {
        core.sendMessage(text)
    }

    fun startAlert(alertInteractionMode: AlertInteractionMode): Boolean {
        // The trigger mode is always SOS_BUTTON. Only the interaction mode comes from the caller,
        // and the core's Boolean result is returned unchanged.
        return core.startAlert(TriggerMode.SOS_BUTTON, alertInteractionMode)
    }

    fun stopAlert() {
        core.stopAlert()
    }

    fun updateUser(displayName:String, phoneNumber:String, mailAddress:String){
        // The argument order here is displayName, phone, mail. In createUser, displayName comes
        // last.
        core.updateUser(displayName, phoneNumber, mailAddress)
    }

    override fun veldaLiaMessageReceived(message: VeldaLiaMessage) {
        Log.d("VeldaLiaCoreInterface", "veldaLiaMessageReceived")
        for (listener in listeners) {
            // Newly received messages are delivered through onMessageUpdated, while status changes
            // above use onMessage.
            listener.onMessageUpdated(Message(message))
        }
    }
}
