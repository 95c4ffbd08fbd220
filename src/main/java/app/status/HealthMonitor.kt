/*
 * Keeps a list of ServiceStatus issues covering missing permissions, connection problems and
 * whether the user is protected, and passes it to registered StatusListeners when it changes. A
 * single instance comes from getOrCreate, and constructing it registers it as an
 * AlertEventListener with VeldaLiaCoreInterface. collectHealthIssues rebuilds the list from
 * scratch by polling permissions and VeldaLiaCoreInterface. The connection-state and protection
 * callbacks patch the same list in place before handing it to every listener. The list object is
 * returned and passed directly, so holders of it see later changes.
 */
package app.status

import android.Manifest
import android.content.Context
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

class HealthMonitor : AlertEventListener {

    companion object {
        @Volatile private var instance : HealthMonitor? = null

        /**
         * Synchronized so that concurrent first calls create one instance and register only one
         * listener with VeldaLiaCoreInterface.
         */
        @Synchronized
        fun getOrCreate() : HealthMonitor {
            if (instance == null)
            {
                // Constructing runs the init block, so the listener registration with
                // VeldaLiaCoreInterface happens at this point.
                instance = HealthMonitor()
            }
            return instance!!
        }
    }

    /**
     * Shared by collectHealthIssues and both callbacks. Entries are deduplicated only in
     * onUserProtectionStatusChanged, and collectHealthIssues avoids duplicates by clearing first.
     */
    private val issues: MutableList<ServiceStatus> = mutableListOf()
    /**
     * Adding the same listener twice makes it notified twice, and remove drops only the first
     * matching entry.
     */
    private val listeners: MutableList<StatusListener> = mutableListOf()

    init{
        VeldaLiaCoreInterface.getOrCreate().addListener(this)
    }
    override fun alertQualificationChanged(qualification: Byte) {
    }

    override fun alertResponderListChanged(responderList: List<AlertResponder>) {
    }

    override fun alertSummaryListChanged(
        alertSummary: AlertSummary,
        alertSummaryChangeType: AlertSummaryChangeType
    ) {
    }

    fun addHealthChangeListener(onHealthChangedListener: StatusListener) {
        listeners.add(onHealthChangedListener)
    }

    fun collectHealthIssues(context: Context): List<ServiceStatus> {
        // Clearing first means the result reflects only the checks below and discards anything the
        // callbacks added earlier.
        issues.clear()

        if (!PermissionChecker.isPermissionGranted(context, Manifest.permission.RECORD_AUDIO)) {
            issues.add(ServiceStatus.MISSING_MICROPHONE_PERMISSION)
        }

        if (!PermissionChecker.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            issues.add(ServiceStatus.MISSING_LOCATION_PERMISSION)
        }

        // Fine and coarse location are checked separately. A user who grants only coarse location
        // gets MISSING_LOCATION_PERMISSION but not MISSING_COARSE_LOCATION_PERMISSION.
        if (!PermissionChecker.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            issues.add(ServiceStatus.MISSING_COARSE_LOCATION_PERMISSION)
        }

        // Each comparison calls getConnectionState again, so while the state is stable at most one
        // of the three connection issues is added.
        if (VeldaLiaCoreInterface.getOrCreate().getConnectionState() == ConnectionState.NO_INTERNET) {
            issues.add(ServiceStatus.NO_INTERNET)
        }

        if (VeldaLiaCoreInterface.getOrCreate().getConnectionState() == ConnectionState.CONNEXION_LOST) {
            issues.add(ServiceStatus.CONNECTION_LOST)
        }

        if (VeldaLiaCoreInterface.getOrCreate().getConnectionState() == ConnectionState.DISCONNECTED) {
            issues.add(ServiceStatus.DISCONNECTED)
        }

        if(!VeldaLiaCoreInterface.getOrCreate().isUserProtected()){
            issues.add(ServiceStatus.OUTSIDE_AREA)
        }

        // This returns the shared list itself, so a later callback or call can change what the
        // caller holds.
        return issues
    }

    fun removeHealthChangeListener(onHealthChangedListener: StatusListener) {
        listeners.remove(onHealthChangedListener)
    }

    override fun onAlertStateChanged(alertId: Long, alertState: AlertState) {
    }

    override fun onCurrentAllowedTriggerModeListChanged(newAllowedTriggerModeList: Set<TriggerMode>) {
    }

    override fun onJoinAlertResult(success: Boolean) {
    }

    override fun onLiveAlertNumberChanged(count: Int) {
    }

    override fun onLoginFlowResponse(
        result: LoginFlowResult,
        loginFlowType: LoginFlowType,
        charactersType: CharactersType,
        channelList: List<Pair<ChannelType, String>>,
        flags: Byte
    ) {
    }

    override fun onMessage(message: Message) {
    }

    override fun onPersonalAngelsSet(
        count: Int,
        result: PersonalAngelSetResult
    ) {
    }

    override fun onUpdatePushNotifKey(result: UpdatePushNotifKeyResult) {
    }

    override fun onUpdateUserResponse(result: UserUpdateResult) {
    }

    override fun onUserChangePasswordResult(success: Boolean) {
    }

    override fun onUserConnectionStateChanged(
        connectionState: ConnectionState,
        authenticationFailedError: AuthenticationFailedError?
    ) {
        super.onUserConnectionStateChanged(connectionState, authenticationFailedError)
        // For example, CONNEXION_LOST adds CONNECTION_LOST and drops NO_INTERNET. DISCONNECTED,
        // like any other state, removes both and adds nothing here.
        when (connectionState) {
            ConnectionState.NO_INTERNET -> {
                issues.add(ServiceStatus.NO_INTERNET)
                issues.remove(ServiceStatus.CONNECTION_LOST)
            }

            ConnectionState.CONNEXION_LOST -> {
                issues.add(ServiceStatus.CONNECTION_LOST)
                issues.remove(ServiceStatus.NO_INTERNET)
            }

            else -> {
                issues.remove(ServiceStatus.NO_INTERNET)
                issues.remove(ServiceStatus.CONNECTION_LOST)
            }
        }

        // Recompute the full issue list when an application context is available
        val context = AppContextHolder.context
        // With a context, collectHealthIssues replaces the edits above with a full rebuild.
        // Without one, only those edits remain, so DISCONNECTED is never added on this path.
        if (context != null) {
            collectHealthIssues(context)
        }

        // Listeners receive the shared mutable list, not a snapshot.
        listeners.forEach { listener -> listener.onStatusesChanged(issues) }
    }

    override fun onUserCreationResult(
        result: UserCreationResult,
        count: Int
    ) {
    }

    override fun onUserProtectionStatusChanged(isProtected: Boolean) {
        super.onUserProtectionStatusChanged(isProtected)
        if(isProtected){
            // MutableList.remove drops a single occurrence, so an OUTSIDE_AREA added more than
            // once through other paths could remain.
            issues.remove(ServiceStatus.OUTSIDE_AREA)
        }
        else if (!issues.contains(ServiceStatus.OUTSIDE_AREA)) {
            issues.add(ServiceStatus.OUTSIDE_AREA)
        }
        // Listeners are notified even when the list did not change, for example on a repeated
        // true.
        listeners.forEach { listener -> listener.onStatusesChanged(issues) }
    }

    override fun onMessageUpdated(message: Message) {
    }
}
