/*
 * Drives the security alert home screen. It logs an analytics screen event before each router
 * navigation and turns health and alert-core events into view updates. setListener registers this
 * presenter with HealthMonitor and VeldaLiaCoreInterface, wakes the core, and logs in or creates
 * an account from credentials in draveToPrefs; stopListening undoes these registrations. Three
 * update methods reduce a ServiceStatus list to booleans for the view. Apart from
 * alertSummaryListChanged, which also checks for an alert end reason to show, the
 * AlertEventListener overrides only call the interface's own implementations.
 */
package app.security

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.status.AlertEventListener
import app.status.HealthMonitor
import app.status.ServiceStatus
import app.status.StatusListener
import app.status.VeldaLiaCoreInterface
import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.dalsanex.rtm.ui.security.home.HomeSecurityView
import com.veldalia.gtwinterface.enums.AlertEndReason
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
import java.util.Locale
import java.util.UUID
import traffic.ui.InterstitialPresenter

/**
 * draveToPrefs holds the generated login, password, profile fields and SHOULD_CREATE.
 * alertPrefs only receives the id of an alert ended for an emergency reason.
 */
class SecurityHomePresenter(
    view: HomeSecurityView,
    private val router: HomeSecurityRouter,
    private val draveToPrefs: SharedPreferences,
    private val alertPrefs: SharedPreferences
) : InterstitialPresenter<HomeSecurityView>(view), HomeSecurityContract, StatusListener,
    AlertEventListener {

    /**
     * Every navigation in this class goes through this router.
     */
    override val callback: HomeSecurityRouter
        get() = router

    /**
     * Restoring only logs the home screen event; the bundle is not read.
     */
    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.instance.track(
            TrackingEvent.ScreenEvent(
            hostActivity,
            "rtmalerte_hp"
        ))
    }

    /**
     * Removes the presenter from both sources, and the view from the core, to match setListener. A
     * null view skips the last removal.
     */
    override fun stopListening() {
        HealthMonitor.getOrCreate().removeHealthChangeListener(this)
        VeldaLiaCoreInterface.getOrCreate().removeListener(this)
        view?.let {
            VeldaLiaCoreInterface.getOrCreate().removeListener(it)
        }
    }

    override fun openMessageAlert() {
        AnalyticsManager.instance.track(
            TrackingEvent.ScreenEvent(
            hostActivity,
            "rtmalerte_jenepeuxpasparler"
        ))
        callback.openMessageAlert(view)
    }

    override fun openSecurityInfo() {
        AnalyticsManager.instance.track(
            TrackingEvent.ScreenEvent(
            hostActivity,
            "rtmalerte_informations"
        ))
        callback.openSecurityInfo(view)
    }

    /**
     * Clears the stored credentials and profile fields. The next loginWithSavedCredentials then finds no login and
     * creates a new account. putString with null removes the key.
     */
    override fun clearCredentials() {
        // Each key is written through its own editor and apply, so the five changes are committed
        // one after another rather than as one batch.
        draveToPrefs.edit().remove("alert_login").apply()
        draveToPrefs.edit().remove("alert_password").apply()
        draveToPrefs.edit().putString("alert_firstname", null).apply()
        draveToPrefs.edit().putString("alert_lastname", null).apply()
        draveToPrefs.edit().putString("alert_phone", null).apply()
    }



    /**
     * All three view groups are updated from the same list. An empty list leaves every check
     * false, so network and permissions show as fine and location sharing shows as off.
     */
    override fun onStatusesChanged(healthList: List<ServiceStatus>) {
        updateHealthView(healthList)
        updateSensorViews(healthList)
        updatePermissionViews(healthList)
    }

    fun updateHealthView(healthList: List<ServiceStatus>) {
        // CONNECTING counts as no network access, the same as the three lost-connection states, so
        // a reconnect still in progress shows as disabled.
        val isNetworkAccessDisabled = healthList.any {
            it == ServiceStatus.NO_INTERNET ||
                    it == ServiceStatus.CONNECTION_LOST ||
                    it == ServiceStatus.DISCONNECTED ||
                    it == ServiceStatus.CONNECTING
        }
        // This flag is true exactly when OUTSIDE_AREA is in the list.
        val isLocationSharingEnabled = healthList.any {
            it == ServiceStatus.OUTSIDE_AREA
        }
        view?.onNotificationStateChanged(isNetworkAccessDisabled)
        view?.onLocationSharingChanged(isLocationSharingEnabled)
    }

    fun updatePermissionViews(healthList: List<ServiceStatus>) {
        val isMicrophonePermissionMissing = healthList.any {
            it == ServiceStatus.MISSING_MICROPHONE_PERMISSION
        }
        val isNetworkAccessDisabled = healthList.any {
            it == ServiceStatus.NO_INTERNET ||
                    it == ServiceStatus.CONNECTION_LOST ||
                    it == ServiceStatus.DISCONNECTED ||
                    it == ServiceStatus.CONNECTING
        }
        val isCoarseLocationPermissionMissing = healthList.any {
            it == ServiceStatus.MISSING_LOCATION_PERMISSION
        }
        // This flag comes from MISSING_COARSE_LOCATION_PERMISSION. The coarse flag above comes
        // from MISSING_LOCATION_PERMISSION.
        val isFineLocationRequired = healthList.any {
            it == ServiceStatus.MISSING_COARSE_LOCATION_PERMISSION
        }
        // Every argument is negated, so true means that requirement is met. For example, a list
        // holding only MISSING_MICROPHONE_PERMISSION gives (true, false, true, true).
        view?.onAlertOptionsChanged(
            !isCoarseLocationPermissionMissing,
            !isMicrophonePermissionMissing,
            !isNetworkAccessDisabled,
            !isFineLocationRequired
        )
    }


    fun updateSensorViews(healthList: List<ServiceStatus>) {
        val isNetworkAccessDisabled = healthList.any {
            it == ServiceStatus.NO_INTERNET ||
                    it == ServiceStatus.CONNECTION_LOST ||
                    it == ServiceStatus.DISCONNECTED ||
                    it == ServiceStatus.CONNECTING
        }
        val isLocationSharingEnabled = healthList.any {
            it == ServiceStatus.OUTSIDE_AREA
        }
        val isMicrophonePermissionMissing = healthList.any {
            it == ServiceStatus.MISSING_MICROPHONE_PERMISSION
        }
        // For example, a list of OUTSIDE_AREA and CONNECTING gives (false, true, true).
        view?.onSecuritySettingsChanged(
            !isNetworkAccessDisabled,
            isLocationSharingEnabled,
            !isMicrophonePermissionMissing
        )
    }


    override fun openSpokenAlert() {
        AnalyticsManager.instance.track(
            TrackingEvent.ScreenEvent(
            hostActivity,
            "rtmalerte_jepeuxparler"
        ))
        callback.openSpokenAlert(view)
    }

    /**
     * If draveToPrefs holds a login and password, this logs in with them. Otherwise it creates a
     * new account with empty profile fields.
     */
    override fun loginWithSavedCredentials() {
        val login = draveToPrefs.getString("alert_login", "")
        val password = draveToPrefs.getString("alert_password", "")
        // Both values must be non-empty to log in. If only one of them is saved, a new account is
        // created and both keys are overwritten.
        if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
            VeldaLiaCoreInterface.getOrCreate().loginUser(
                login,
                password,
                false
            )
        } else {
            // Locale.ROOT keeps the uppercasing the same whatever the device language.
            val loginUUID = UUID.randomUUID().toString().uppercase(Locale.ROOT)
            val passwordUUID = UUID.randomUUID().toString().uppercase(Locale.ROOT)

            // The generated pair is stored before createUser, so a later call logs in with it.
            draveToPrefs.edit().putString("alert_login", loginUUID).apply()
            draveToPrefs.edit().putString("alert_password", passwordUUID).apply()

            VeldaLiaCoreInterface.getOrCreate().createUser(
                loginUUID,
                passwordUUID,
                "",
                "",
                ""
            )
        }
    }

    /**
     * The view must be a Fragment, or the cast throws. A detached fragment has no context, so
     * nothing is updated. collectHealthIssues runs once for each update method, so each gets its
     * own list.
     */
    override fun refreshStatusViews() {
        (view as Fragment).context?.let {
            updateHealthView(HealthMonitor.getOrCreate().collectHealthIssues(it))
            updateSensorViews(HealthMonitor.getOrCreate().collectHealthIssues(it))
            updatePermissionViews(HealthMonitor.getOrCreate().collectHealthIssues(it))
        }
    }

    /**
     * Returns false when SHOULD_CREATE has never been written.
     */
    override fun isAlarmEnabled(): Boolean {
        return draveToPrefs.getBoolean("SHOULD_CREATE", false)
    }

    /**
     * SHOULD_CREATE is always reset to false, whatever the option, so isAlarmEnabled returns false
     * after any call. The profile opens only when option is true.
     */
    override fun setAlarmEnabled(option: Boolean) {
        // The event is logged whether or not the profile opens.
        AnalyticsManager.instance.track(
            TrackingEvent.ScreenEvent(
            hostActivity,
            "rtmalerte_monprofil"
        ))
        draveToPrefs.edit().putBoolean("SHOULD_CREATE", false).apply()
        if (option)
            callback.openProfile(view)
    }

    override fun alertQualificationChanged(qualification: Byte) {
        // Calls AlertEventListener's own implementation, so behaviour stays as the interface
        // defines it; the overrides below do the same.
        super<AlertEventListener>.alertQualificationChanged(qualification)
    }

    override fun onAlertStateChanged(alertId: Long, state: AlertState) {
        super<AlertEventListener>.onAlertStateChanged(alertId, state)
    }

    override fun alertSummaryListChanged(summary: AlertSummary, list: AlertSummaryChangeType) {
        super<AlertEventListener>.alertSummaryListChanged(summary, list)
        // After the default handling, every summary change is checked for an end reason to show.
        handleAlertEndReason(summary)
    }

    override fun onMessage(message: Message) {
        super<AlertEventListener>.onMessage(message)
    }

    override fun onMessageUpdated(message: Message) {
        super<AlertEventListener>.onMessageUpdated(message)
    }

    override fun onLoginFlowResponse(
        result: LoginFlowResult,
        flowType: LoginFlowType,
        characterType: CharactersType,
        suggestions: List<Pair<ChannelType, String>>,
        userRequestId: Byte
    ) {
        super<AlertEventListener>.onLoginFlowResponse(
            result,
            flowType, characterType, suggestions, userRequestId
        )
    }

    override fun onUserProtectionStatusChanged(response: Boolean) {
        super<AlertEventListener>.onUserProtectionStatusChanged(response)
    }

    override fun onPersonalAngelsSet(count: Int, result: PersonalAngelSetResult) {
        super<AlertEventListener>.onPersonalAngelsSet(count, result)
    }

    override fun onLiveAlertNumberChanged(pos: Int) {
        super<AlertEventListener>.onLiveAlertNumberChanged(pos)
    }

    override fun onUpdatePushNotifKey(result: UpdatePushNotifKeyResult) {
        super<AlertEventListener>.onUpdatePushNotifKey(result)
    }

    override fun alertResponderListChanged(responder: List<AlertResponder>) {
        super<AlertEventListener>.alertResponderListChanged(responder)
    }

    override fun onUserConnectionStateChanged(
        result: ConnectionState,
        reason: AuthenticationFailedError?
    ) {
        super<AlertEventListener>.onUserConnectionStateChanged(result, reason)
    }

    override fun onUserCreationResult(result: UserCreationResult, availableCount: Int) {
        super<AlertEventListener>.onUserCreationResult(result, availableCount)
    }

    override fun onUpdateUserResponse(result: UserUpdateResult) {
        super<AlertEventListener>.onUpdateUserResponse(result)
    }

    override fun onUserChangePasswordResult(response: Boolean) {
        super<AlertEventListener>.onUserChangePasswordResult(response)
    }

    override fun onJoinAlertResult(response: Boolean) {
        super<AlertEventListener>.onJoinAlertResult(response)
    }

    override fun onCurrentAllowedTriggerModeListChanged(modeList: Set<TriggerMode>) {
        super<AlertEventListener>.onCurrentAllowedTriggerModeListChanged(modeList)
    }


    /**
     * A null listener registers nothing. The order is: register listeners, wake the core, log in
     * or create the account, then show any end reason on the first summary. stopListening removes
     * these registrations.
     */
    override fun setListener(listener: HomeSecurityView?) {
        listener?.let {
            HealthMonitor.getOrCreate().addHealthChangeListener(this)
            // The view and the presenter are registered separately, so the view gets core events
            // directly as well as through this presenter.
            VeldaLiaCoreInterface.getOrCreate().addListener(it)
            VeldaLiaCoreInterface.getOrCreate().addListener(this)
            VeldaLiaCoreInterface.getOrCreate().wakeUp()
            loginWithSavedCredentials()
            // Only the first summary is checked. An empty summary list shows nothing.
            VeldaLiaCoreInterface.getOrCreate().getAlertSummaries().firstOrNull()?.let { summary ->
                handleAlertEndReason(summary)
            }
        }
    }

    override fun stop() {
        // Uses InterstitialPresenter's stop.
        super<InterstitialPresenter>.stop()
    }

    private fun handleAlertEndReason(summary: AlertSummary) {
        // Only summaries marked to display their end reason are handled. MAX_NUM_ALERTS,
        // EMERGENCY_STATE and NO_RESPONSE save the alert and notify the view; any other reason,
        // including null, does nothing.
        if (summary.displayEndReason) {
            when (summary.endReason) {
                AlertEndReason.MAX_NUM_ALERTS,
                AlertEndReason.EMERGENCY_STATE,
                AlertEndReason.NO_RESPONSE -> {
                    // The id is saved before the null checks, so it is kept even when endMessage
                    // or endReason is null. In that case, return leaves the method and the view is
                    // not called. A later emergency overwrites the saved id.
                    alertPrefs.edit().putLong("emergency_state", summary.alertId).apply()
                    view?.onAlertEnded(
                        summary.endMessage ?: return,
                        summary.endReason ?: return
                    )
                }

                else -> {
                    /* no-op */
                }
            }
        }
    }

}
