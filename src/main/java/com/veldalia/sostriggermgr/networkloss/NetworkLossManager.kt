/*
 * Runs the network-loss SOS trigger mode as a state machine held in networkLossState. Public
 * calls, and callbacks from the system-state, gateway, security-rule, SOS, location and beacon
 * handlers, are forwarded to the current NetworkLossStateBase object; goTo replaces that object,
 * applies each state's side effects and notifies listeners. Start and stop requests are kept until
 * a gateway response with the same exchangeId arrives, and that response is routed to the
 * onServerStart or onServerStop calls. Outside OFF, location and beacon updates are sent to the
 * server as tracking messages. get() builds the single instance lazily, and its init wires all
 * handlers and sends a stop request.
 */
package com.veldalia.sostriggermgr.networkloss

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.PowerManager

import com.veldalia.base.ManagerBase
import com.veldalia.beacon.Beacon
import com.veldalia.beacon.BeaconHandler
import com.veldalia.beacon.IBeaconListener
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrBeacon
import com.veldalia.gtwinterface.attrs.AttrIndoorLocation
import com.veldalia.gtwinterface.attrs.AttrTrackingData
import com.veldalia.gtwinterface.attrs.AttrTrackingIndoorLocation
import com.veldalia.gtwinterface.attrs.AttrTrackingLocation
import com.veldalia.gtwinterface.attrs.AttrTrackingTriggerModeDisabled
import com.veldalia.gtwinterface.attrs.AttrTrackingTriggerModeEnabled
import com.veldalia.gtwinterface.messages.tracking.MsgTrackingReq2
import com.veldalia.gtwinterface.messages.tracking.MsgTrackingResp
import com.veldalia.locmgr.ILocListener
import com.veldalia.locmgr.LocHandler
import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sosmgr.ISOSListener
import com.veldalia.sosmgr.SOSHandler
import com.veldalia.sosmgr.SOSManager
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

import java.util.Date

class NetworkLossManager: ManagerBase(),
        IStatusListener,
        IGatewayClientListener,
        ISecurityRulesListener,
        ISOSListener,
        ILocListener,
        IBeaconListener {

    companion object {

        /**
         * Set once by instantiate and never cleared in this class.
         */
        private var instance: NetworkLossManager? = null

        @JvmStatic
        private fun instantiate() {
            if (instance == null) {
                VeldaLiaLog.w("Instantiate NetworkLossManager")
                instance = NetworkLossManager()
                instance?.init()
            } else {
                VeldaLiaLog.e("NetworkLossManager.instantiate : instance already existing")
            }
        }

        @JvmStatic
        fun get(): NetworkLossManager {
            if (instance == null) {
                instantiate()
            }
            return instance!!
        }

        @JvmStatic
        fun isInstantiated(): Boolean {
            return instance != null
        }
    }

    /**
     * Each handler is registered and mapped to this manager in init; nothing in this class
     * deregisters them.
     */
    private val systemStateHandler = SystemStateHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    private val securityRulesHandler = SecurityRulesHandler()
    private val sosTriggerHandler = SOSTriggerHandler()
    private val sosHandler = SOSHandler()
    private val locHandler = LocHandler()
    private val beaconHandler = BeaconHandler()

    /**
     * Holds the alert rule captured on entering ACTIVATION, or 0 when there was none;
     * onCurrentAlertRuleChanged compares incoming rule ids against it.
     */
    private var alertRuleId = 0
    /**
     * Generated for each start request and sent as alertId. Entering ALERT reuses it, so the
     * request and the alert share one context id.
     */
    private var sosContextId = 0L

    /**
     * Holds pending start and stop requests, each kept until a response with a matching exchangeId
     * arrives. A repeated send while a request is still pending reuses the same request object.
     */
    private var startNetworkLossMessage: MsgTrackingReq2? = null
    private var stopNetworkLossMessage: MsgTrackingReq2? = null

    /**
     * Bound to the looper of the creating thread. It is null if that thread has no looper, and
     * then startTimer and stopTimer do nothing.
     */
    private val handler = Looper.myLooper()?.let{ Handler(it) }
    /**
     * A partial wake lock is acquired on entering MONITORING and released on entering OFF.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Starts as OFF, and only goTo replaces it.
     */
    private var networkLossState: NetworkLossStateBase = NetworkLossStateOff()

    /**
     * Both getters read the current state object, so their values follow each goTo.
     */
    val state: NetworkLossState get() = networkLossState.getNetworkLossState()
    val secondsBeforeNextState: Int get() = networkLossState.getSecondsBeforeNextState()

    enum class NetworkLossState {
        OFF,
        ACTIVATION,
        START_FAILED_SERVER_RESPONSE_ERROR,
        START_FAILED_SERVER_RESPONSE_TIMEOUT,
        MONITORING,
        NETWORK_LOST,
        PRE_ALERT,
        ALERT,
        DEACTIVATION,
        STOP_FAILED_SERVER_RESPONSE_ERROR,
        STOP_FAILED_SERVER_RESPONSE_TIMEOUT,
    }

    /**
     * Registering the tracking service is what lets MsgTrackingResp replies reach
     * onGtwMessageReceived.
     */
    private fun init() {
        systemStateHandler.registerHandler()
        systemStateHandler.mapCallbackInterface(this)

        gatewayClientHandler.registerHandler()
        gatewayClientHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_TRACKING)

        securityRulesHandler.registerHandler()
        securityRulesHandler.mapCallbackInterface(this)

        sosHandler.registerHandler()
        sosHandler.mapCallbackInterface(this)

        locHandler.registerHandler()
        locHandler.mapCallbackInterface(this)

        beaconHandler.registerHandler()
        beaconHandler.mapCallbackInterface(this)

        // A trigger-mode-disabled request is sent at startup while the state is still OFF; its
        // reply goes to the OFF state's onServerStop calls.
        sendStopTriggerModeMessage()
    }

    private fun sendLocationToServer(location: Location) {
        val attrLocation = AttrTrackingLocation()
        // The platform Location is copied into the attribute's nested location via set.
        attrLocation.location.location.set(location)
        sendTrackingMessage(MsgTrackingReq2(), attrLocation)
    }

    /**
     * Stamps the request with the current alert rule (0 when there is none) and the current
     * wall-clock time in ms, overwriting any earlier values on a reused request.
     */
    private fun sendTrackingMessage(req: MsgTrackingReq2, data: AttrTrackingData) {
        val currentAlertRuleId = securityRulesHandler.currentAlertRuleId
        req.alertRuleId = currentAlertRuleId?.objectDbId() ?: 0
        req.dateTime = Date().time
        req.trackingData = data
        gatewayClientHandler.sendMessage(req)
    }

    fun activateTriggerMode() {
        networkLossState.onTriggerModeActivated()
    }

    fun deactivateTriggerMode() {
        networkLossState.onTriggerModeDeactivated()
    }

    /**
     * Asking for the current state does nothing: no uninit, no side effects and no notification.
     * Otherwise the old state is uninit first, then the new one is built. For example, going from
     * ACTIVATION to MONITORING uninits activation, acquires the wake lock, sends the current
     * location, creates the monitoring state, and finally notifies STATE_CHANGED.
     */
    fun goTo(state: NetworkLossState) {
        if (state == networkLossState.getNetworkLossState()) {
            return
        }

        networkLossState.uninit()

        VeldaLiaLog.i("go to NetworkLossState $state")

        when (state) {
            NetworkLossState.OFF -> {
                // Leaving the mode releases the wake lock if it is held, turns the gateway pause
                // timeout back on, and stores false in the network-loss preference.
                wakeLock?.let {
                    if (it.isHeld) it.release()
                }

                gatewayClientHandler.disablePauseTimeout(false)
                VeldaLiaSettingsProxy.writeBooleanPref(TriggerMode.NETWORK_LOSS.triggerModeToPreferenceKey(), false)

                networkLossState = NetworkLossStateOff()
            }

            NetworkLossState.ACTIVATION -> {
                val currentAlertRuleId = securityRulesHandler.currentAlertRuleId
                // The rule captured here is the reference for onCurrentAlertRuleChanged. The
                // gateway pause timeout stays off from here until the mode reaches OFF.
                this.alertRuleId = currentAlertRuleId?.objectDbId() ?: 0

                gatewayClientHandler.disablePauseTimeout(true)

                networkLossState = NetworkLossStateActivation()
            }

            NetworkLossState.START_FAILED_SERVER_RESPONSE_ERROR -> {
                networkLossState = NetworkLossStateStartFailedServerResponseError()
            }

            NetworkLossState.START_FAILED_SERVER_RESPONSE_TIMEOUT -> {
                networkLossState = NetworkLossStateStartFailedServerResponseTimeOut()
            }

            NetworkLossState.MONITORING -> {
                // If there is no context or the service isn't a PowerManager, no wake lock is
                // taken and monitoring goes on without one.
                val powerService = VeldaLiaAppContext.getContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager
                wakeLock = powerService?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VeldaLia:NetworkLossManager")
                wakeLock?.let{
                    if (!it.isHeld) it.acquire()
                }

                // Sends a position right away, before any onLocationChanged arrives.
                sendLocationToServer(locHandler.getLocation())

                networkLossState = NetworkLossStateMonitoring()
            }

            NetworkLossState.NETWORK_LOST -> {
                networkLossState = NetworkLossStateNetworkLost()
            }

            NetworkLossState.PRE_ALERT -> {
                networkLossState = NetworkLossStatePreAlert()
            }

            NetworkLossState.ALERT -> {
                // The alert starts before the state object is created, using the id from the last
                // start request.
                sosTriggerHandler.startNetworkLossAlert(sosContextId)

                networkLossState = NetworkLossStateAlert()
            }

            NetworkLossState.DEACTIVATION -> {
                networkLossState = NetworkLossStateDeactivation()
            }

            NetworkLossState.STOP_FAILED_SERVER_RESPONSE_ERROR -> {
                networkLossState = NetworkLossStateStopFailedServerResponseError()
            }

            NetworkLossState.STOP_FAILED_SERVER_RESPONSE_TIMEOUT -> {
                networkLossState =  NetworkLossStateStopFailedServerResponseTimeOut()
            }
        }

        // Listeners receive the requested state, and NetworkLossHandler casts it back from the
        // message payload.
        notify(NetworkLossHandler.NetworkLossEvent.STATE_CHANGED, state)
    }

    override fun onBeaconDiscovered(beacon: Beacon) {
        // Only OFF is excluded, so sightings are also sent in the failure, alert and deactivation
        // states.
        if (state == NetworkLossState.OFF) return
        val beaconAttr = AttrBeacon()
        beaconAttr.deviceId = beacon.deviceId
        val iLoc = AttrIndoorLocation()
        iLoc.detectionDateTime = beacon.detectionDateTime
        iLoc.attrBeacon = beaconAttr
        val attr = AttrTrackingIndoorLocation()
        attr.indoorLocation = iLoc
        sendTrackingMessage(MsgTrackingReq2(), attr)
    }

    /**
     * Called by SecurityRulesHandler when the current alert rule changes
     */
    override fun onCurrentAlertRuleChanged(alertRuleId: Int) {
        // For example, if the mode was activated under rule 12 and the rule changes to 15, the
        // state gets onTriggerModeDeactivated; a change back to 12 does nothing.
        if (alertRuleId != this.alertRuleId) {
            VeldaLiaLog.i("onCurrentAlertRuleChanged" + " Deactivate this trigger mode if the user has his alert rule changed")
            networkLossState.onTriggerModeDeactivated()
        }
    }

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        // Only responses whose exchangeId matches a pending start or stop request are routed, and
        // any result other than SUCCESS counts as failure. The pending reference is then cleared,
        // so a repeated response is ignored.
        if(msg is MsgTrackingResp) {
            if (startNetworkLossMessage != null && msg.exchangeId == startNetworkLossMessage!!.exchangeId) {
                if (msg.result == MsgTrackingResp.Result.SUCCESS) {
                    networkLossState.onServerStartSuccess()
                } else {
                    networkLossState.onServerStartFailed()
                }
                startNetworkLossMessage = null
            } else if (stopNetworkLossMessage != null && msg.exchangeId == stopNetworkLossMessage!!.exchangeId) {
                if (msg.result == MsgTrackingResp.Result.SUCCESS) {
                    networkLossState.onServerStopSuccess()
                } else {
                    networkLossState.onServerStopFailed()
                }
                stopNetworkLossMessage = null
            }
        }
    }

    override fun onLocationChanged(loc: Location) {
        if(state == NetworkLossState.OFF) return

        sendLocationToServer(loc)
    }

    override fun onSOSEvt(sosEvent: Int) {
        // Only SOSHandler's STOP event is handled, matched by its ordinal.
        if(sosEvent == SOSHandler.SosEvent.STOP.ordinal){
            networkLossState.onAlertStopped()
        }
    }

    override fun onSystemStatusChanged(state: SystemState?) {
        VeldaLiaLog.d("onSystemStatusChanged : $state")

        if(state == null) return

        // ConnectionLost and NoInternet both count as loss, DownloadingSecurityRules counts as the
        // network being back, and other states are ignored.
        when(state) {
            SystemState.ConnectionLost,
            SystemState.NoInternet -> {
                networkLossState.onNetworkLost()
            }

            SystemState.DownloadingSecurityRules -> {
                networkLossState.onNetworkRetrieved()
            }

            else -> {
            }
        }
    }

    fun sendStartTriggerModeMessage() {
        // Each start gets a fresh context id. The expiration is the network-loss monitoring
        // pre-alert time plus the pre-alert time, in SOSTriggerHandler's units; for example, 60
        // and 30 give 90.
        sosContextId = SOSManager.generateSosContextId()

        val attrTrackingTriggerModeEnabled = AttrTrackingTriggerModeEnabled()
        attrTrackingTriggerModeEnabled.triggerMode = TriggerMode.NETWORK_LOSS
        attrTrackingTriggerModeEnabled.alertId = sosContextId

        attrTrackingTriggerModeEnabled.expiration =
                sosTriggerHandler.getTriggerModeMonitoringPreAlertTime (TriggerMode.NETWORK_LOSS) +
                        sosTriggerHandler.getTriggerModePreAlertTime(TriggerMode.NETWORK_LOSS)

        // The pending request object is reused if a start is already waiting for its reply.
        if (startNetworkLossMessage == null) {
            startNetworkLossMessage = MsgTrackingReq2()
        }

        startNetworkLossMessage?.let {
            sendTrackingMessage(it, attrTrackingTriggerModeEnabled)
        }
    }

    fun sendStopTriggerModeMessage() {
        // A stop carries only the trigger mode, with no alertId or expiration.
        val attrTrackingTriggerModeDisabled = AttrTrackingTriggerModeDisabled()
        attrTrackingTriggerModeDisabled.triggerMode = TriggerMode.NETWORK_LOSS

        if (stopNetworkLossMessage == null) {
            stopNetworkLossMessage = MsgTrackingReq2()
        }

        stopNetworkLossMessage?.let {
            sendTrackingMessage(it, attrTrackingTriggerModeDisabled)
        }
    }

    /**
     * Only one timer is kept, because any pending one is cancelled first. timeDelta is in
     * milliseconds, as postDelayed expects, and when the timer fires the call goes to whichever
     * state is current at that moment.
     */
    fun startTimer(timeDelta: Long) {
        stopTimer()
        handler?.postDelayed({
            networkLossState.onTimerFired()
        }, timeDelta)
    }

    fun stopTimer() {
        // A null token removes every callback and message on this Handler, which in this class is
        // used only for the timer.
        handler?.removeCallbacksAndMessages(null)
    }
}
