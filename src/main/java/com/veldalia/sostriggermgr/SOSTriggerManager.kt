/*
 * Decides which SOS trigger modes may run, keeps each mode's on/off state in boolean preferences,
 * and starts alerts when an enabled mode fires. checkAlertRuleTriggerModes merges the trigger-mode
 * rules of all alert rules into the allowed, alwaysOn and main-screen sets. State changes are then
 * made through enableTriggerMode, which checks those sets, writes the preference and drives the
 * matching detector, handler or receiver, then notifies listeners and sends a tracking message to
 * the gateway. Callbacks from system state, security rules, local events, power, panic button,
 * motion and verticality sources lead back into these methods or into
 * onTriggerModeStartAlertEvent, which logs and beeps in test mode or asks SOSHandler to start an
 * SOS. One instance is created through the companion, and its init registers the handlers before
 * the first rule check and start.
 */
package com.veldalia.sostriggermgr

import android.annotation.SuppressLint
import android.content.Context
import android.telecom.TelecomManager
import com.veldalia.base.ManagerBase
import com.veldalia.bluetoothmgr.BluetoothHandler
import com.veldalia.core.R
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrTrackingTriggerModeDisabled
import com.veldalia.gtwinterface.attrs.AttrTrackingTriggerModeEnabled
import com.veldalia.gtwinterface.messages.tracking.MsgTrackingReq2
import com.veldalia.health.HealthHandler
import com.veldalia.health.HealthIssueKey
import com.veldalia.localeventmgr.ILocalEventListener
import com.veldalia.localeventmgr.LocalEventHandler
import com.veldalia.localeventmgr.events.Event
import com.veldalia.panicbutton.pbmanager.PanicButtonEvents
import com.veldalia.panicbutton.pbmanager.PanicButtonHandler
import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.securityrulemgr.SecurityRulesManager
import com.veldalia.securityrulemgr.TriggerModeRule
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sosmgr.SOSHandler
import com.veldalia.sostriggermgr.heartrate.HeartRateHandler
import com.veldalia.sostriggermgr.heartrate.HeartRateState
import com.veldalia.sostriggermgr.motiondetection.MotionHandler
import com.veldalia.sostriggermgr.motiondetection.MotionState
import com.veldalia.sostriggermgr.networkloss.NetworkLossHandler
import com.veldalia.sostriggermgr.networkloss.NetworkLossManager
import com.veldalia.sostriggermgr.parade.ParadeHandler
import com.veldalia.sostriggermgr.receivers.FunctionKeyCrossCallReceiver
import com.veldalia.sostriggermgr.receivers.ScreenOnOffReceiver
import com.veldalia.sostriggermgr.scheduled.ScheduledAlert
import com.veldalia.sostriggermgr.scheduled.ScheduledAlertManager
import com.veldalia.sostriggermgr.verticality.IVerticalityListener
import com.veldalia.sostriggermgr.verticality.VerticalityHandler
import com.veldalia.sostriggermgr.verticality.VerticalityState
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.DeviceUtils
import com.veldalia.utils.PermissionUtils
import com.veldalia.utils.SimpleCompletableObserver
import com.veldalia.utils.SoundPlayer
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.squareup.moshi.Types
import java.text.DecimalFormat
import java.util.Date

/**
 * SOSTriggerManager is used to define trigger modes rules
 * It means that for each trigger mode SOSTriggerManager can decide to activate or deactivate a trigger mode regarding the alert rule
 */
class SOSTriggerManager : ManagerBase(), IStatusListener, IVerticalityListener, ISecurityRulesListener, ILocalEventListener {

    /**
     * Set true at the end of a start that passes the Disconnected check; onSystemStatusChanged
     * uses it to choose between shutting modes down and calling start.
     */
    private var started = false

    /**
     * When true, alert triggers are only logged and beeped instead of starting an SOS, and
     * notifyEventLog forwards LOG events; every start call sets it, even one that then returns
     * early.
     */
    private var testMode = false

    /**
     * Last value passed to powerConnected(); checkAlertRuleTriggerModes reads it to hold back
     * alwaysOn modes that must stay off while charging.
     */
    private var powerConnected: Boolean = false

    /**
     * Handlers to other managers. The system state, security rules and local event handlers are
     * registered in init with this object as callback; the verticality handler is registered only
     * while that mode is enabled.
     */
    private val systemStateHandler = SystemStateHandler()
    private val securityRulesHandler = SecurityRulesHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    private val paradeHandler = ParadeHandler()
    private val bluetoothHandler = BluetoothHandler()
    private val verticalityLossHandler = VerticalityHandler()
    private val healthHandler = HealthHandler()
    private val localEventHandler = LocalEventHandler()
    private val sosHandler = SOSHandler()
    private val networkLossHandler = NetworkLossHandler()

    /**
     * Modes that at least one alert rule enables after aggregation; rebuilt on each
     * checkAlertRuleTriggerModes and required by enableTriggerMode before it turns a mode on.
     */
    private val allowedTriggerModeList: MutableSet<TriggerMode> = mutableSetOf()
    /**
     * Modes marked alwaysOn in the current alert rule; enableTriggerMode refuses to turn these off
     * unless forceDisable is set. It is public and mutable and setAlwaysOn edits it, but each rule
     * check clears and rebuilds it.
     */
    val alwaysOnTriggerModeList: MutableSet<TriggerMode> = mutableSetOf()
    /**
     * Modes the rules ask to show on the main screen, used by isTriggerModeOnMainActivity when
     * custom trigger modes are not configured.
     */
    private val mainActivityTriggerModes: ArrayList<TriggerMode> = arrayListOf()

    // triggerModesDisabledWhenPowerConnected contains trigger modes which have been disabled because the power of the phone is connected
    private val triggerModesDisabledWhenPowerConnected: MutableSet<TriggerMode> = mutableSetOf()

    /**
     * Plays the pre-alert sound in test mode; it is built with the app context when the manager is
     * constructed.
     */
    private val beepPlayer = SoundPlayer(VeldaLiaAppContext.getContext())


    /**
     * Panic button, motion and heart rate handlers, driven by enableTriggerMode, checkImmobility
     * and checkHeartRateService.
     */
    private val panicButtonHandler = PanicButtonHandler()
    private val motionHandler = MotionHandler()
    private val heartRateHandler = HeartRateHandler()
    //--------------------------------------------- S/S/P ---------------------------------------------

    private fun aggregateTriggerModesFromRules(currentAlertRuleId: AttrObjectId?): ArrayList<TriggerModeRule> {
        // Merges the trigger-mode rules of every alert rule into one rule per key. enabled and
        // showOnMainActivity are set if any rule sets them, while alwaysOn comes only from the
        // current rule. Example: the current rule has a key with enabled false and alwaysOn true,
        // and another rule enables it, so the result is enabled and alwaysOn. The merged rules sit
        // in a HashMap, so the returned list has no fixed order.
        VeldaLiaLog.i("Aggregating trigger modes from all rules")
        val triggerModeMap: MutableMap<String, TriggerModeRule> = HashMap()
        for (alertRuleId in securityRulesHandler.alertRuleIdList) {
            VeldaLiaLog.i("- rule id: ${alertRuleId.objectDbId()} ${if (alertRuleId == currentAlertRuleId) " (CURRENT)" else ""}")
            for (rule in securityRulesHandler.getTriggerModesFromAlertRuleObjectId(alertRuleId)) {
                VeldaLiaLog.i("- $rule")
                // The first rule seen for a key is copied with alwaysOn cleared; the loop below
                // then only raises flags to true and never lowers them.
                if (!triggerModeMap.containsKey(rule.key)) {
                    // alwaysOn is only taken from the current alert rule
                    triggerModeMap[rule.key] = rule.copy().also { it.alwaysOn = false }
                }
                triggerModeMap[rule.key]?.let { aggregatedRule ->
                    if (rule.enabled) {
                        aggregatedRule.enabled = true
                    }
                    if (rule.showOnMainActivity) {
                        aggregatedRule.showOnMainActivity = true
                    }
                    if (alertRuleId == currentAlertRuleId && rule.alwaysOn) {
                        aggregatedRule.alwaysOn = true
                    }
                }
            }
        }
        VeldaLiaLog.d("Trigger modes after aggregation: ")
        for (triggerModeRule in triggerModeMap.values) {
            VeldaLiaLog.d("- $triggerModeRule")
        }
        return ArrayList(triggerModeMap.values)
    }

    /**
     * Brings the heart rate handler in line with the HEART_RATE preference, so callers must write
     * the preference first, as enableTriggerMode does.
     */
    private fun checkHeartRateService() {
        VeldaLiaLog.d("checkHeartRateService")
        val hasHeartRateTriggerModeEnabled =
            isTriggerModeEnabled(TriggerMode.HEART_RATE)

        VeldaLiaLog.w("hasHeartRateTriggerModeEnabled = $hasHeartRateTriggerModeEnabled")

        if (hasHeartRateTriggerModeEnabled) {
            heartRateHandler.activateTriggerMode()
        } else {
            heartRateHandler.deactivateTriggerMode()
        }
    }

    /**
     * Picks one motion detector setting from the three immobility preferences: the combined mode
     * wins, then panic button, then phone, so with both PHONE_IMMOBILITY and
     * PANIC_BUTTON_IMMOBILITY on, value 3 is used. The values 1, 2 and 3 are the ones
     * motionStartAlert maps back to trigger modes when motion fires. With none enabled the
     * detector is deactivated.
     */
    private fun checkImmobility() {
        if ((isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_IMMOBILITY)
                    || isTriggerModeEnabled(TriggerMode.PHONE_IMMOBILITY)
                    || isTriggerModeEnabled(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY))
        ) {
            if (isTriggerModeEnabled(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY)) {
                motionHandler.activateMotionDetector(2)
            } else if (isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_IMMOBILITY)) {
                motionHandler.activateMotionDetector(3)
            } else if (isTriggerModeEnabled(TriggerMode.PHONE_IMMOBILITY)) {
                motionHandler.activateMotionDetector(1)
            }
        } else {
            motionHandler.deactivateMotionDetector()
        }
    }

    /**
     * Registers the system state, security rule and local event handlers with this object as
     * listener before the first rule check, so their callbacks reach this instance; then restores
     * any pending scheduled alert and starts outside test mode. Called only from instantiate.
     */
    private fun init() {
        systemStateHandler.registerHandler()
        systemStateHandler.mapCallbackInterface(this)
        securityRulesHandler.registerHandler()
        securityRulesHandler.mapCallbackInterface(this)
        localEventHandler.registerHandler()
        localEventHandler.mapCallbackInterface(this)
        if (AppConfiguration.canUsePanicButtonManager()) {
            // A failure here is only logged, so the rest of init still runs.
            try {
                panicButtonHandler.enableOrDisableMode()
            } catch (e: Exception) {
                VeldaLiaLog.e("No Bluetooth Manager found")
            }
        }
        checkAlertRuleTriggerModes()
        ScheduledAlertManager.restoreScheduledAlertIfNeeded()
        start(false)
    }

    /**
     * Emits a LOG event only in test mode; outside it the call does nothing.
     */
    private fun notifyEventLog(icon: Byte, message: String?) {
        if (testMode) {
            val log = SOSTriggerEventLog(icon, message)
            notify(SOSTriggerHandler.SOSTriggerEvent.LOG, log, 0, 0)
        }
    }


    /**
     * Posts the pre-alert sound to the Android main thread through an already completed
     * Completable; the returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private fun playBeep() {
        Completable.complete()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                beepPlayer?.playSound(R.raw.pre_alert)
            }
            .subscribeWith(SimpleCompletableObserver())
    }

    /**
     * Registers or unregisters the screen on/off receiver; nothing happens if no app context is
     * available.
     */
    private fun registerScreenOnOffReceiver(enable: Boolean) {
        VeldaLiaAppContext.getContext()?.let {
            if (enable) {
                ScreenOnOffReceiver.register(it)
            } else {
                ScreenOnOffReceiver.unregister(it)
            }
        }
    }

    /**
     * Starts the on/off trigger alert unless a call is in progress. The in-call check needs phone
     * permission, and without it the alert goes ahead. The return inside let leaves the whole
     * method.
     */
    @SuppressLint("MissingPermission")
    fun screenOnOffSOS() {
        VeldaLiaAppContext.getContext()?.let {
            // Activate ON-OFF alert only if we are not in call.
            if (PermissionUtils.isPhonePermissionGranted(it)) {
                val telecomManager = it.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                if (telecomManager.isInCall) {
                    return
                }
            }
            onTriggerModeStartAlertEvent(AppConfiguration.isOnOffTriggerMode)
        }
    }


    /**
     * Reports a mode's enabled or disabled state to the gateway with the current time and the
     * current alert rule id, or 0 when there is no current rule.
     */
    private fun sendTrackingTriggerModeStatus(triggerMode: TriggerMode, enabled: Boolean) {
        VeldaLiaLog.d("sendTrackingTriggerModeStatus $triggerMode $enabled")
        val trackingMsg = MsgTrackingReq2().apply {
            dateTime = Date().time
            alertRuleId = securityRulesHandler.currentAlertRuleId?.objectDbId() ?: 0
            trackingData = if (enabled) {
                AttrTrackingTriggerModeEnabled().also { it.triggerMode = triggerMode }
            } else {
                AttrTrackingTriggerModeDisabled().also { it.triggerMode = triggerMode }
            }
        }
        gatewayClientHandler.sendMessage(trackingMsg)
    }

    //--------------------------------------------- Public S/S/P ---------------------------------------------

    fun checkAlertRuleTriggerModes() {
        // Rebuilds the three rule-derived sets from the merged rules and brings stored preferences
        // in line. A mode the rules disable is force-disabled if its preference is on. An alwaysOn
        // mode is enabled unless the phone is charging and the mode must stop while charging, or
        // private life mode is on. Runs from init, on current rule change and when security rules
        // become ready, and ends by notifying TRIGGER_MODES_UPDATE.
        mainActivityTriggerModes.clear()
        allowedTriggerModeList.clear()
        alwaysOnTriggerModeList.clear()

        val currentAlertRuleId = securityRulesHandler.currentAlertRuleId
        VeldaLiaLog.i("Checking trigger mode rules. Current alert rule: ${currentAlertRuleId?.objectDbId().toString()}")

        val triggerModesFromRulesList = aggregateTriggerModesFromRules(currentAlertRuleId)
        // On devices with a hardware SOS button, a rule for that mode is added with only its key
        // set; its other flags come from TriggerModeRule's defaults.
        if (DeviceUtils.hasHardwareSosButton()) {
            val cpaHardwareSosButton = TriggerModeRule(
                TriggerMode.HARDWARE_SOS_BUTTON.triggerModeToPreferenceKey() ?: ""
            )
            triggerModesFromRulesList.add(cpaHardwareSosButton)
        }
        for (triggerModeRule in triggerModesFromRulesList) {

            // Keys that do not map to a known TriggerMode are skipped.
            TriggerMode.triggerModeStringToTriggerMode(triggerModeRule.key)
                ?.also { triggerMode ->
                    if (triggerModeRule.enabled) {
                        allowedTriggerModeList.add(triggerMode)
                        if (triggerModeRule.alwaysOn) {
                            alwaysOnTriggerModeList.add(triggerMode)
                        }
                        if (triggerModeRule.showOnMainActivity) {
                            mainActivityTriggerModes.add(triggerMode)
                        }
                    }
                    triggerMode.triggerModeToPreferenceKey()?.also { key ->
                        val isActivated = VeldaLiaSettingsProxy.readBooleanPref(key, false)

                        if (!triggerModeRule.enabled) {
                            if (isActivated) {
                                VeldaLiaLog.i("Disabling trigger mode $triggerMode because it is not authorized in the alert rule")
                                enableTriggerMode(
                                    triggerMode = triggerMode,
                                    enable = false,
                                    forceDisable = true
                                )
                            }
                        }

                        // An alwaysOn mode held back while charging is added to
                        // triggerModesDisabledWhenPowerConnected, so a later powerConnected(false)
                        // enables it; return@also skips only this mode, not the loop.
                        if (triggerModeRule.alwaysOn) {
                            if (triggerMode.disableWhenPowerConnected() && powerConnected) {
                                VeldaLiaLog.i("Not Enabling trigger mode $triggerMode because mode must be disabled when phone power is connected, even if it is specified as alwaysOn in the alert rule")
                                triggerModesDisabledWhenPowerConnected.add(triggerMode)
                                healthHandler.raiseIssue(HealthIssueKey.TRIGGER_MODES_DEACTIVATION_WHEN_CHARGING)
                                return@also
                            }
                            // In private life mode an alwaysOn mode is neither enabled nor
                            // recorded for later.
                            if (VeldaLiaSettingsProxy.privateLifeOn()) {
                                VeldaLiaLog.i("Not Enabling trigger mode $triggerMode because user is in OFF mode")
                                return@also
                            }
                            VeldaLiaLog.i("Enabling trigger mode $triggerMode because it is specified as alwaysOn in the alert rule")
                            // enableTriggerMode returns 0 without acting when the mode is already
                            // running, so repeated checks do not restart it.
                            enableTriggerMode(triggerMode, true)
                        }
                    }
                }
        }

        // Final sweep over every TriggerMode, including ones with no rule at all, force-disabling
        // any whose preference is on but which is not allowed.
        TriggerMode.values().forEach {
            if (!allowedTriggerModeList.contains(it) && isTriggerModeEnabled(it)) {
                enableTriggerMode(
                    triggerMode = it,
                    enable = false,
                    forceDisable = true
                )
            }
        }
        notify(SOSTriggerHandler.SOSTriggerEvent.TRIGGER_MODES_UPDATE, null, 0, 0)
    }

    /**
     * Reads the JSON string list stored by onSystemStatusChanged and maps each preference key back
     * to its TriggerMode. A null or empty string, or JSON that fails to parse, gives an empty
     * list; a parse failure is also logged and reported through sendJsonParsingError.
     */
    fun deactivatedTriggerModes(): List<TriggerMode> {
        val deactivatedTriggerModesJson = VeldaLiaSettingsProxy.activatedTriggerModes()
        val json = VeldaLiaJson
        VeldaLiaLog.d("Trying to parse json as a list of objects : $deactivatedTriggerModesJson")
        val deactivatedTriggerModesList: List<String>? = if (!deactivatedTriggerModesJson.isNullOrEmpty()) {
            try {
                // Moshi needs a parameterized List<String> type to decode the element type of the
                // list.
                val type = Types.newParameterizedType(List::class.java, String::class.java)
                json.moshi.adapter<List<String>>(type).fromJson(deactivatedTriggerModesJson)
            } catch (e: Exception) {
                VeldaLiaLog.e("Can't convert json to list of object", e)
                json.sendJsonParsingError(e, deactivatedTriggerModesJson)
                null
            }
        } else {
            null
        }
        val deactivatedTriggerModesArray = deactivatedTriggerModesList?.toTypedArray()
        val deactivatedTriggerModes: MutableList<TriggerMode> = mutableListOf()

        deactivatedTriggerModesArray?.forEach {
            // Only these ten preference keys are recognized. Any other stored key is ignored.
            when (it) {
                TriggerMode.PHONE_IMMOBILITY.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.PHONE_IMMOBILITY)
                }
                TriggerMode.PANIC_BUTTON_IMMOBILITY.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.PANIC_BUTTON_IMMOBILITY)
                }
                TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY)
                }
                TriggerMode.PANIC_BUTTON_PRESS.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.PANIC_BUTTON_PRESS)
                }
                TriggerMode.PANIC_BUTTON_FALL.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.PANIC_BUTTON_FALL)
                }
                TriggerMode.PHONE_VERTICALITY_LOSS.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.PHONE_VERTICALITY_LOSS)
                }
                TriggerMode.LOCK_SCREEN.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.LOCK_SCREEN)
                }
                TriggerMode.ON_OFF.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.ON_OFF)
                }
                TriggerMode.HEART_RATE.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.HEART_RATE)
                }
                TriggerMode.HARDWARE_SOS_BUTTON.triggerModeToPreferenceKey() -> {
                    deactivatedTriggerModes.add(TriggerMode.HARDWARE_SOS_BUTTON)
                }
            }
        }

        return deactivatedTriggerModes
    }

    /**
     * Turns one mode on or off. Returns 0 on success or when nothing needs changing, 1 when
     * enabling a mode the rules do not allow, 2 when disabling an alwaysOn mode without
     * forceDisable, and 3 for a mode with no branch below. The no-change check comes first, so
     * disabling an already disabled mode returns 0 even if it is not allowed. Example: enabling an
     * allowed ON_OFF whose preference is false writes the preference, registers the screen
     * receiver, notifies ACTIVATION_CHANGED, sends tracking and returns 0.
     */
    fun enableTriggerMode(triggerMode: TriggerMode, enable: Boolean, forceDisable: Boolean = false): Int {
        VeldaLiaLog.i("Setting trigger mode $triggerMode to ${if (enable) "enabled" else "disabled"}")
        // For these four modes the current state comes from the handler rather than the
        // preference, so when the two disagree the call still starts or stops the handler;
        // PHONE_IMMOBILITY counts as on only if the motion handler runs and its preference is on.
        val currentlyEnabled = when (triggerMode) {
            TriggerMode.HEART_RATE -> {
                heartRateHandler.state != HeartRateState.OFF
            }
            TriggerMode.PHONE_IMMOBILITY -> {
                motionHandler.status != MotionState.OFF && isTriggerModeEnabled(TriggerMode.PHONE_IMMOBILITY)
            }
            TriggerMode.NETWORK_LOSS -> {
                networkLossHandler.state != NetworkLossManager.NetworkLossState.OFF
            }
            TriggerMode.PHONE_VERTICALITY_LOSS -> {
                verticalityLossHandler.getStatus() != VerticalityState.OFF
            }
            else -> {
                triggerMode.triggerModeToPreferenceKey()?.let {
                    VeldaLiaSettingsProxy.readBooleanPref(
                        it,
                        false
                    )
                } ?: false
            }
        }

        if (currentlyEnabled && enable || !currentlyEnabled && !enable) {
            // Nothing to do
            return 0
        }

        if (enable && !allowedTriggerModeList.contains(triggerMode)) {
            VeldaLiaLog.w("Refusing to enable mode $triggerMode because it is not authorized in the alert rule")
            return 1
        }

        // forceDisable lets rule checks, shutdown, charging and restarts turn off alwaysOn modes;
        // calls without it, such as those from onProtectionStatusChanged, are refused.
        if (!enable && !forceDisable && alwaysOnTriggerModeList.contains(triggerMode)) {
            VeldaLiaLog.w("Refusing to disable mode $triggerMode because it is specified as alwaysOn in the alert rule")
            return 2
        }

        when (triggerMode) {
            TriggerMode.HEART_RATE -> {
                VeldaLiaLog.d("enabled HeartRate")
                // The preference is written before checkHeartRateService because that method reads
                // it back.
                VeldaLiaSettingsProxy.writeBooleanPref(triggerMode.triggerModeToPreferenceKey(), enable)
                checkHeartRateService()
            }
            // Same order as heart rate: checkImmobility reads back the preference written just
            // before it.
            TriggerMode.PHONE_IMMOBILITY -> {
                VeldaLiaSettingsProxy.writeBooleanPref(triggerMode.triggerModeToPreferenceKey(), enable)
                checkImmobility()
            }
            // Network loss keeps no preference here; its handler state alone records whether it
            // runs.
            TriggerMode.NETWORK_LOSS -> {
                if (enable) {
                    networkLossHandler.activateTriggerMode()
                } else {
                    networkLossHandler.deactivateTriggerMode()
                }
            }
            TriggerMode.PHONE_VERTICALITY_LOSS -> {
                VeldaLiaSettingsProxy.writeBooleanPref(
                    triggerMode.triggerModeToPreferenceKey(),
                    enable
                )
                // On enable, the handler is registered and this object set as its listener before
                // the detector starts; on disable, the detector stops before the handler is
                // deregistered.
                if (enable) {
                    verticalityLossHandler.registerHandler()
                    verticalityLossHandler.mapCallbackInterface(this)
                    verticalityLossHandler.activateVerticalityLossDetector()
                } else {
                    verticalityLossHandler.deactivateVerticalityLossDetector()
                    verticalityLossHandler.deregisterHandler()
                }
            }
            TriggerMode.LOCK_SCREEN -> {
                VeldaLiaSettingsProxy.writeBooleanPref(
                    triggerMode.triggerModeToPreferenceKey(),
                    enable
                )
            }
            TriggerMode.HARDWARE_SOS_BUTTON -> {
                VeldaLiaSettingsProxy.writeBooleanPref(
                    triggerMode.triggerModeToPreferenceKey(),
                    enable
                )
                // The function key receiver follows the preference; with no app context only the
                // preference changes.
                VeldaLiaAppContext.getContext()?.let {
                    if (enable) {
                        FunctionKeyCrossCallReceiver.register(it)
                    } else {
                        FunctionKeyCrossCallReceiver.unregister(it)
                    }
                }
            }
            TriggerMode.ON_OFF -> {
                VeldaLiaSettingsProxy.writeBooleanPref(
                    triggerMode.triggerModeToPreferenceKey(),
                    enable
                )
                registerScreenOnOffReceiver(enable)
            }
            TriggerMode.PANIC_BUTTON_PRESS,
            TriggerMode.PANIC_BUTTON_FALL,
            TriggerMode.PANIC_BUTTON_IMMOBILITY,
            TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY -> {
                VeldaLiaSettingsProxy.writeBooleanPref(
                    triggerMode.triggerModeToPreferenceKey(),
                    enable
                )
                // enableOrDisableMode runs after the preference write. The screen receiver stays
                // registered while this call enables or ON_OFF is on, so disabling a panic button
                // mode while ON_OFF is on leaves it registered. checkImmobility then recomputes
                // the motion detector, since two of these modes are immobility modes.
                panicButtonHandler.enableOrDisableMode()
                registerScreenOnOffReceiver(enable || isTriggerModeEnabled(TriggerMode.ON_OFF))
                checkImmobility()
            }
            TriggerMode.CONNECTED_SHOE_FALL -> {
                VeldaLiaSettingsProxy.writeBooleanPref(
                    triggerMode.triggerModeToPreferenceKey(),
                    enable
                )
                // Same pattern as the panic button modes, with the parade handler instead and no
                // motion detector update.
                paradeHandler.enableOrDisableMode()
                registerScreenOnOffReceiver(enable || isTriggerModeEnabled(TriggerMode.ON_OFF))
            }
            else -> {
                // Modes without a branch, for example WATCH_IMMOBILITY, WATCH_ON_OFF or SCHEDULED,
                // end here without notifying, provided they got past the checks above.
                VeldaLiaLog.e("Error: could not find trigger mode $triggerMode")
                return 3
            }
        }

        notify(SOSTriggerHandler.SOSTriggerEvent.ACTIVATION_CHANGED, triggerMode, 0, 0)

        // NETWORK_LOSS changes are notified locally but are not sent as tracking messages.
        if (triggerMode != TriggerMode.NETWORK_LOSS) {
            sendTrackingTriggerModeStatus(triggerMode, enable)
        }

        VeldaLiaLog.i("Successfully set trigger mode $triggerMode to ${if (enable) "enabled" else "disabled"}")
        return 0
    }

    /**
     * Returns a copy, so callers cannot change the allowed set.
     */
    fun getAllowedTriggerModeList(): Set<TriggerMode> {
        return allowedTriggerModeList.toSet()
    }

    /**
     * Looks up the current alert rule's entry for this mode by preference key. A missing rule, a
     * missing entry or the value 0 gives the default of 45. Example: monitoringPreAlertTime 20
     * gives 20, and 0 gives 45.
     */
    fun getTriggerModeMonitoringPreAlertTime(mode: TriggerMode): Int {
        return securityRulesHandler.getCurrentAlertRule()?.getTriggerModeRuleList()?.firstOrNull { it.key == mode.triggerModeToPreferenceKey() }?.monitoringPreAlertTime
            .let {
                if (it == null || it == 0) {
                    DEFAULT_MONITORING_PRE_ALERT_TIME
                } else {
                    it
                }
            }
    }

    /**
     * Same lookup as getTriggerModeMonitoringPreAlertTime, but for preAlertTime, with its own
     * default of 45.
     */
    fun getTriggerModePreAlertTime(mode: TriggerMode): Int {
        return securityRulesHandler.getCurrentAlertRule()?.getTriggerModeRuleList()?.firstOrNull { it.key == mode.triggerModeToPreferenceKey() }?.preAlertTime
            .let {
                if (it == null || it == 0) {
                    DEFAULT_PRE_ALERT_TIME
                } else {
                    it
                }
            }
    }

    fun isStarted() = started

    fun isTestModeActive(): Boolean {
        return testMode
    }

    /**
     * Reads only the stored preference, not the handler state; modes without a preference key
     * count as disabled.
     */
    fun isTriggerModeEnabled(triggerMode: TriggerMode): Boolean {
        return triggerMode.triggerModeToPreferenceKey()?.let {
            VeldaLiaSettingsProxy.readBooleanPref(
                it,
                false
            )
        } ?: false
    }

    /**
     * With custom trigger modes configured, AppConfiguration decides; otherwise the list built by
     * checkAlertRuleTriggerModes decides, and a null mode gives false.
     */
    fun isTriggerModeOnMainActivity(triggerMode: TriggerMode?): Boolean {
        return if (AppConfiguration.canUseCustomTriggerModes()) {
            AppConfiguration.isModeOnMainActivity(triggerMode)
        } else {
            mainActivityTriggerModes.contains(triggerMode)
        }
    }


    /**
     * In test mode, phone accelerometer samples are logged with each axis to three decimals and p
     * as a percentage with one decimal, so p 0.4567 becomes 45.7%; the PHNDESKSUSP state also logs
     * the phone angle. Other sensors log only state and sensor. Outside test mode, only the five
     * listed states map to a message, and any other state returns without logging.
     */
    fun motionEventLog(motionState: String, sensorType: String, x: Float, y: Float, z: Float, p: Double) {
        if (testMode) {
            if (sensorType == "PhoneAccel") {
                notifyEventLog(25, "Motion - $motionState - $sensorType (" + DecimalFormat("0.000").format(x.toDouble()) + ", " + DecimalFormat("0.000").format(y.toDouble()) + ", " + DecimalFormat("0.000").format(z.toDouble()) + ") " + DecimalFormat("0.0").format(100 * p) + "%")
                if (motionState == "PHNDESKSUSP") {
                    notifyEventLog(25, "Horizontal angle : " + motionHandler.phoneAngle)
                }
            } else {
                notifyEventLog(25, "Motion - $motionState - $sensorType")
            }
        } else {
            val log = when (motionState) {
                "PHNMON" -> "Recherche d'immobilité tel"
                "PHNSUSP", "PBSUSP" -> "Suspicion d'immobilité"
                "PBMON" -> "Recherche d'immobilité bracelet"
                "IMMO" -> "Immobilité détectée"
                else -> return
            }
            notifyEventLog(22, log)
        }
    }

    /**
     * Maps the detector values set in checkImmobility back to trigger modes: 1 uses the configured
     * immobility mode, 2 the combined mode and 3 the panic button mode; other values are ignored.
     */
    fun motionStartAlert(mode: Byte) {
        when (mode.toInt()) {
            1 -> {
                onTriggerModeStartAlertEvent(AppConfiguration.immobilityTriggerMode)
            }
            3 -> {
                onTriggerModeStartAlertEvent(TriggerMode.PANIC_BUTTON_IMMOBILITY)
            }
            2 -> {
                onTriggerModeStartAlertEvent(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY)
            }
        }
    }

    /**
     * Logs an immobility state change with the state as suffix, through the same test-mode-only
     * path as other event logs.
     */
    fun motionStateChangedLog(state: String) {
        notifyTriggerEventLog(SOSTriggerEventLog.EVTTYPE_Immobility_STATE_CHANGE, state)
    }

    /**
     * Turns an event type byte into a label, appends the message after " - " when one is given,
     * and sends it through notifyEventLog, so nothing is emitted outside test mode. The type byte
     * is also used as the log icon, and unlisted types read "Unknown event".
     */
    fun notifyTriggerEventLog(type: Byte, message: String? = null) {
        val log = when (type.toInt()) {
            16 -> "Power Button Pressed Four Times"
            20 -> "Panic button released"
            19 -> "Panic button pressed"
            21 -> "Panic button fall"
            22 -> "Panic button immobility"
            24 -> "Panic button - Unknown event"
            18 -> "Panic button alert"
            17 -> "Panic Button Event"
            2 -> "Screen On"
            1 -> "Screen Off"
            26 -> "Immobility State Changed"
            27 -> "Immobility Alert"
            30 -> "Verticality Loss State Changed : ${verticalityLossHandler.getStatus()}"
            31 -> "SOS notification Button Clicked"
            32 -> "Hardware button alert"
            35 -> "Parade fall detected"
            33 -> "Function Key CrossCall pressed"
            36 -> "Hardware button clicked"
            else -> "Unknown event"
        }
        notifyEventLog(type, if (message != null) "$log - $message" else log)
    }

    //--------------------------------------------- Public P/U ---------------------------------------------
    override fun onCurrentAlertRuleChanged(currentAlertRuleId: Int) {
        // Any change of current alert rule reruns the full rule check; the id passed in is not
        // used.
        checkAlertRuleTriggerModes()
    }

    /**
     * Only SOS_REQUESTED events that carry a trigger mode start an alert, always in full
     * interaction mode, with no check of the mode's preference or of test mode.
     */
    override fun onEventNotification(event: Event) {
        if (event.type == Event.EventType.SOS_REQUESTED) {
            event.getAlertRequestedTriggerMode()?.also {
                startSOS(
                    triggerMode = it.toByte(),
                    alertInteractionMode = AlertInteractionMode.FULL
                )
            }
        }
    }

    /**
     * The hardware key alerts only when its preference is on, although
     * onTriggerModeStartAlertEvent itself accepts HARDWARE_SOS_BUTTON regardless.
     */
    fun onFunctionKeyCrossCallSOS() {
        if (isTriggerModeEnabled(TriggerMode.HARDWARE_SOS_BUTTON)) {
            onTriggerModeStartAlertEvent(TriggerMode.HARDWARE_SOS_BUTTON)
        }
    }

    /**
     * When protection is turned off, each automatic mode is disabled without forceDisable, so an
     * alwaysOn automatic mode gets result 2 and stays on. Turning protection on does nothing here.
     */
    override fun onProtectionStatusChanged(enable: Boolean) {
        for (mode: TriggerMode in TriggerMode.values()) {
            if (!enable && mode.isAutomaticMode()) {
                enableTriggerMode(
                    triggerMode = mode,
                    enable = false
                )
            }
        }
    }

    /**
     * Rules are rechecked only once the security rule manager reports ready.
     */
    override fun onSecurityStatusChanged(newState: SecurityRulesManager.State) {
        if (newState == SecurityRulesManager.State.SECURITY_RULE_STATE_READY) {
            checkAlertRuleTriggerModes()
        }
    }

    /**
     * On Disconnected after start, each allowed mode that is on is force-disabled and its key
     * recorded, and the key list is saved as JSON so restartDeactivatedTriggerModes can turn the
     * same modes back on. Any other state, or Disconnected before start, calls start if not yet
     * started, and start returns early while the handler reports Disconnected.
     */
    override fun onSystemStatusChanged(state: SystemState) {
        if (state == SystemState.Disconnected && started) {
            VeldaLiaLog.i("onSystemStatusChanged with OFF state : terminate")
            val deactivatedTriggerModesArray = arrayListOf<String>()

            for (triggerMode: TriggerMode in allowedTriggerModeList) {
                triggerMode.triggerModeToPreferenceKey()?.also { key ->
                    if (key.isNotBlank() && isTriggerModeEnabled(triggerMode)) {
                        enableTriggerMode(
                            triggerMode = triggerMode,
                            enable = false,
                            forceDisable = true
                        )
                        deactivatedTriggerModesArray.add(key)
                    }
                }
            }
            val json = VeldaLiaJson
            // If serialization fails, null is passed to the setting instead of a list.
            val deactivatedTriggerModesJson: String? = try {
                json.moshi.adapter(List::class.java).toJson(deactivatedTriggerModesArray)
            } catch (e: Exception) {
                println(e.message)
                VeldaLiaLog.e("Can't convert object to json", e)
                null
            }
            VeldaLiaSettingsProxy.activatedTriggerModes(deactivatedTriggerModesJson)
        } else if (!started) {
            VeldaLiaLog.i("onSystemStatusChanged with not OFF state : start SOSTriggerManager if needed")
            start(testMode)
        }
    }

    /**
     * In test mode, maps the mode to an event type, such as 16 for ON_OFF, logs it and beeps, and
     * never starts an SOS; unmapped modes give -1, which is logged as "Unknown event". Otherwise
     * an SOS starts only if the mode's preference is on, except HARDWARE_SOS_BUTTON, which always
     * starts one.
     */
    fun onTriggerModeStartAlertEvent(triggerMode: TriggerMode) {
        if (testMode) {
            val eventType: Int = when (triggerMode) {
                TriggerMode.PHONE_IMMOBILITY,
                TriggerMode.PANIC_BUTTON_IMMOBILITY,
                TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY,
                TriggerMode.WATCH_IMMOBILITY -> 27
                TriggerMode.PHONE_VERTICALITY_LOSS -> 30
                TriggerMode.LOCK_SCREEN -> 31
                TriggerMode.HARDWARE_SOS_BUTTON -> 32
                TriggerMode.ON_OFF, TriggerMode.WATCH_ON_OFF -> 16
                TriggerMode.PANIC_BUTTON_PRESS -> 18
                TriggerMode.PANIC_BUTTON_FALL -> 21
                TriggerMode.CONNECTED_SHOE_FALL -> 35
                else -> -1
            }
            notifyTriggerEventLog(type = eventType.toByte())
            playBeep()
        } else {
            if (isTriggerModeEnabled(triggerMode) || triggerMode == TriggerMode.HARDWARE_SOS_BUTTON) {
                startSOS(
                    triggerMode = triggerMode.value,
                    alertInteractionMode = AlertInteractionMode.FULL
                )
            }
        }
    }

    /**
     * Acts in test mode only: logs MONITORING with icon 28 and SUSPICION with icon 29, each with
     * the phone angle rounded to a whole degree, so 37.6 shows as 38; other states log nothing.
     */
    override fun onVerticalityStateChanged() {
        if (testMode) {
            val notificationIcon: Int?
            val notificationMessage: String
            val df = DecimalFormat("#")
            df.maximumFractionDigits = 0
            if (verticalityLossHandler.getStatus() == VerticalityState.MONITORING) {
                notificationIcon = 28
                notificationMessage =
                    verticalityLossHandler.getStatus().toString() + " - Angle : " + df.format(verticalityLossHandler.getPhoneAngle()) + "°"
            } else if (verticalityLossHandler.getStatus() == VerticalityState.SUSPICION) {
                notificationIcon = 29
                notificationMessage =
                    verticalityLossHandler.getStatus().toString() + " - Angle : " + df.format(verticalityLossHandler.getPhoneAngle()) + "°"
            } else {
                return
            }
            notifyEventLog(notificationIcon.toByte(), notificationMessage)
        }
    }

    //--------------------------------------------- Public U ---------------------------------------------
    fun panicButtonEvent(type: PanicButtonEvents) {
        // Only fall and button press start an alert; other panic button events are ignored here.
        when (type) {
            PanicButtonEvents.FALL -> onTriggerModeStartAlertEvent(TriggerMode.PANIC_BUTTON_FALL)
            PanicButtonEvents.BUTTON_PRESS -> onTriggerModeStartAlertEvent(TriggerMode.PANIC_BUTTON_PRESS)
            else -> {}
        }
    }

    /**
     * Acts only when the value changes. On connect, each enabled mode that must stop while
     * charging is force-disabled and remembered, and a health issue is raised if any mode is
     * remembered. On disconnect the remembered modes, including alwaysOn ones held back by
     * checkAlertRuleTriggerModes, are enabled again; a mode the rules no longer allow gets result
     * 1 and stays off. Then the issue is cleared and the set emptied.
     */
    fun powerConnected(powerConnected: Boolean) {
        VeldaLiaLog.d("Power connected : $powerConnected")
        if (this.powerConnected != powerConnected) {
            VeldaLiaLog.i("Power connected updated with value : $powerConnected")
            this.powerConnected = powerConnected
            if (powerConnected) {
                TriggerMode.values().forEach {
                    if (it.disableWhenPowerConnected() && isTriggerModeEnabled(it) && !triggerModesDisabledWhenPowerConnected.contains(it)) {
                        enableTriggerMode(
                            triggerMode = it,
                            enable = false,
                            forceDisable = true
                        )
                        triggerModesDisabledWhenPowerConnected.add(it)
                    }
                }
                if (triggerModesDisabledWhenPowerConnected.isNotEmpty()) {
                    healthHandler.raiseIssue(HealthIssueKey.TRIGGER_MODES_DEACTIVATION_WHEN_CHARGING)
                }
            } else {
                triggerModesDisabledWhenPowerConnected.forEach {
                    enableTriggerMode(
                        triggerMode = it,
                        enable = true
                    )
                }
                if (triggerModesDisabledWhenPowerConnected.isNotEmpty()) {
                    healthHandler.clearIssue(HealthIssueKey.TRIGGER_MODES_DEACTIVATION_WHEN_CHARGING)
                    triggerModesDisabledWhenPowerConnected.clear()
                }
            }
        }
    }

    /**
     * Stores an empty JSON list, so deactivatedTriggerModes then returns nothing.
     */
    fun resetDeactivatedTriggerModes() {
        VeldaLiaSettingsProxy.activatedTriggerModes("[]")
    }
    /**
     * Restarts every mode whose preference is on, each through a forced disable followed by an
     * enable.
     */
    fun restartActivatedTriggerModes() {
        TriggerMode.values().forEach {
            if (isTriggerModeEnabled(it)) {
                restartTriggerMode(it)
            }
        }
    }

    /**
     * Turns back on the modes saved at shutdown, each still subject to the allowed list, then
     * clears the saved list, so a second call does nothing.
     */
    fun restartDeactivatedTriggerModes() {
        deactivatedTriggerModes().forEach {
            enableTriggerMode(triggerMode = it, enable = true)
        }
        resetDeactivatedTriggerModes()
    }

    /**
     * The forced disable ignores alwaysOn; the enable can return 1 and leave the mode off if the
     * rules no longer allow it.
     */
    fun restartTriggerMode(triggerMode: TriggerMode) {
        enableTriggerMode(
            triggerMode = triggerMode,
            enable = false,
            forceDisable = true
        )
        enableTriggerMode(triggerMode = triggerMode, enable = true)
    }

    /**
     * Edits only the in-memory set; the next checkAlertRuleTriggerModes clears it and rebuilds it
     * from the rules.
     */
    fun setAlwaysOn(mode: TriggerMode, alwaysOn: Boolean) {
        if (alwaysOn) {
            alwaysOnTriggerModeList.add(mode)
        } else {
            alwaysOnTriggerModeList.remove(mode)
        }
    }

    /**
     * Stores testMode before the Disconnected check, so even an ignored start changes it. Then
     * matches the screen receiver to the ON_OFF preference and calls enableTriggerMode for each
     * allowed mode with its stored preference. For preference-based modes this returns 0, while
     * heart rate, phone immobility, network loss and verticality compare handler state, so the
     * handler is started or stopped to match. Example: verticality preference on but detector OFF,
     * so the detector is registered and activated.
     */
    fun start(testMode: Boolean) {
        VeldaLiaLog.d("start testMode: $testMode")
        this.testMode = testMode
        if (systemStateHandler.systemState == SystemState.Disconnected) {
            VeldaLiaLog.i("Ignore start command as we are in OFF state")
            return
        }
        VeldaLiaAppContext.getContext()?.let {
            if (isTriggerModeEnabled(TriggerMode.ON_OFF)) {
                ScreenOnOffReceiver.register(it)
            } else {
                ScreenOnOffReceiver.unregister(it)
            }
        }
        allowedTriggerModeList.forEach {
            enableTriggerMode(it, isTriggerModeEnabled(it))
        }
        started = true
    }

    /**
     * Starts a heart rate SOS directly, without the preference and test mode checks of
     * onTriggerModeStartAlertEvent.
     */
    fun startHeartRateAlert() {
        VeldaLiaLog.i("startHeartRateAlert")
        sosHandler.startSOS(
            triggerMode = TriggerMode.HEART_RATE.value,
            interactionMode = AlertInteractionMode.FULL
        )
    }

    /**
     * Same as startHeartRateAlert but for network loss, passing the given time through.
     */
    fun startNetworkLossAlert(time: Long) {
        VeldaLiaLog.i("startNetworkLossAlert")
        sosHandler.startSOS(
            time = time,
            triggerMode = TriggerMode.NETWORK_LOSS.value,
            interactionMode = AlertInteractionMode.FULL
        )
    }

    /**
     * Shared path for alerts whose trigger mode is already a byte value.
     */
    fun startSOS(triggerMode: Byte, alertInteractionMode: AlertInteractionMode) {
        VeldaLiaLog.i("startSOS with triggerMode : $triggerMode")
        sosHandler.startSOS(
            triggerMode = triggerMode,
            interactionMode = alertInteractionMode
        )
    }

    /**
     * Starts a scheduled SOS with the alert's context, area and rule id; the rule id is wrapped in
     * an AttrObjectId with 0 as its second value.
     */
    fun startScheduledAlert(scheduledAlert: ScheduledAlert) {
        VeldaLiaLog.i("startScheduledAlert")
        sosHandler.startSOS(
            triggerMode = TriggerMode.SCHEDULED.value,
            sosContextId = scheduledAlert.sosContextId,
            geographicArea = scheduledAlert.geographicArea,
            alertRuleId = AttrObjectId(scheduledAlert.alertRuleId, 0),
            interactionMode = AlertInteractionMode.FULL
        )
    }

    /**
     * Raises one restriction health issue as soon as any mode's preference is on, stopping at the
     * first such mode.
     */
    fun triggerForegroundServiceRestriction() {
        for (triggerMode: TriggerMode in TriggerMode.values()) {
            if (isTriggerModeEnabled(triggerMode)) {
                val healthIssueKey = HealthIssueKey.TRIGGER_MODE_SERVICE_RESTRICTED
                VeldaLiaLog.i("triggerForegroundServiceRestriction - trigger mode $triggerMode enabled, so raise issue $healthIssueKey")
                healthHandler.raiseIssue(healthIssueKey)
                return
            }
        }
        VeldaLiaLog.i("triggerForegroundServiceRestriction - No trigger mode enabled, so nothing to do")
    }

    /**
     * Logs a verticality state change; the label includes the handler's current status.
     */
    fun verticalityStateChangedLog() {
        notifyTriggerEventLog(SOSTriggerEventLog.EVTTYPE_VERTICALITY_LOSS_STATE_CHANGE)
    }

    /**
     * Holds the lazily created single instance and the default pre-alert times used when a rule
     * gives none or 0.
     */
    companion object {
        private const val DEFAULT_PRE_ALERT_TIME = 45
        private const val DEFAULT_MONITORING_PRE_ALERT_TIME = 45
        private var instance: SOSTriggerManager? = null

        /**
         * Creates and initializes the instance on first use, so the first get call also runs init.
         */
        fun get(): SOSTriggerManager {
            if (instance == null) {
                instantiate()
            }
            return instance!!
        }

        /**
         * Returns true only when it creates the instance, false if one already exists. The
         * instance is assigned before init runs, so any get call reached from init returns this
         * same object.
         */
        fun instantiate(): Boolean {
            if (instance == null) {
                VeldaLiaLog.w("Instantiate SOSTriggerManager")
                instance = SOSTriggerManager()
                instance?.init()
                return true
            }
            VeldaLiaLog.e("instantiate : instance already existing")
            return false
        }
    }

}
