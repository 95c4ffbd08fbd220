/*
 * Wraps the trigger manager singleton for a single listener. The query, enable and alert-start
 * methods pass straight through to SOSTriggerManager.get(), while events fired into this handler
 * come back to the listener on the handler's looper thread. fireEvent posts a Message whose what
 * is an SOSTriggerEvent ordinal and whose obj is the payload. handleMessage switches on that
 * ordinal, casts obj and calls the matching ISOSTriggerListener method. Map a listener with
 * mapCallbackInterface before events arrive, because events fired while none is set are dropped.
 * deregisterHandler clears the listener before unregistering, so messages still in the queue are
 * ignored.
 */
package com.veldalia.sostriggermgr

import android.os.Looper
import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.panicbutton.pbmanager.PanicButtonEvents
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sostriggermgr.scheduled.ScheduledAlert
import com.veldalia.utils.VeldaLiaLog

/**
 * Event handler to listen for trigger events
 */
class SOSTriggerHandler : HandlerBase {

    /*****************/
    /*** CONSTANT ***/
    /*****************/
    enum class SOSTriggerEvent {
        /**
         * Events are matched by ordinal, so LOG is 0, ACTIVATION_CHANGED is 1 and
         * TRIGGER_MODES_UPDATE is 2. The event code given to fireEvent must use these ordinals,
         * and reordering the entries shifts them.
         */
        LOG,
        ACTIVATION_CHANGED,
        TRIGGER_MODES_UPDATE;
    }

    override fun registerHandler() = SOSTriggerManager.get().registerHandler(this)

    override fun deregisterHandler() {
        // The listener is cleared first so that any message already queued reaches handleMessage
        // with a null listener and is skipped.
        mCbkInterface = null
        SOSTriggerManager.get().unregisterHandler(this)
    }

    /*****************************/
    /*** FIELDS AND CONSTRUCTORS ***/
    /*****************************/
    private var mCbkInterface: ISOSTriggerListener? = null

    constructor() : super()

    constructor(looper: Looper) : super(looper)

    // handler callback
    override fun fireEvent(eventEnum: Int, param1: Any?, param2: Int, param3: Int) {
        // With no listener mapped, the event is discarded rather than kept for later delivery.
        if (mCbkInterface != null) {
            // param1 becomes obj, param2 becomes arg1 and param3 becomes arg2. handleMessage reads
            // only what and obj.
            val message = obtainMessage(eventEnum, param2, param3, param1)
            sendMessage(message)
        }
    }

    fun start(pEnable: Boolean) = SOSTriggerManager.get().start(pEnable)

    fun isTestModeActive() = SOSTriggerManager.get().isTestModeActive()

    // manage triggerModes
    fun isModeOnMainActivity(mode: TriggerMode) =
        SOSTriggerManager.get().isTriggerModeOnMainActivity(mode)

    fun isTriggerModeEnabled(mode: TriggerMode) =
        SOSTriggerManager.get().isTriggerModeEnabled(mode)

    fun enableMode(mode: TriggerMode, enable: Boolean) =
        SOSTriggerManager.get().enableTriggerMode(mode, enable, false)

    fun setAlwaysOn(mode: TriggerMode, onOff: Boolean) =
        SOSTriggerManager.get().setAlwaysOn(mode, onOff)

    fun restartDeactivatedTriggerModes() =
        SOSTriggerManager.get().restartDeactivatedTriggerModes()

    fun restartActivatedTriggerModes() =
        SOSTriggerManager.get().restartActivatedTriggerModes()

    fun resetDeactivatedTriggerModes() =
        SOSTriggerManager.get().resetDeactivatedTriggerModes()

    fun deactivatedTriggerModes() =
        SOSTriggerManager.get().deactivatedTriggerModes()

    fun restartTriggerMode(triggerMode: TriggerMode) =
        SOSTriggerManager.get().restartTriggerMode(triggerMode)

    fun getTriggerModeMonitoringPreAlertTime(mode: TriggerMode) =
        SOSTriggerManager.get().getTriggerModeMonitoringPreAlertTime(mode)

    fun getTriggerModePreAlertTime(mode: TriggerMode) =
        SOSTriggerManager.get().getTriggerModePreAlertTime(mode)

    // triggerModes
    fun getAlwaysOnTriggerModeList(): MutableSet<TriggerMode> =
        SOSTriggerManager.get().alwaysOnTriggerModeList.toMutableSet()

    /**
     * toMutableSet returns a new set, so callers can edit the result without changing the
     * manager's own list.
     */
    fun getTriggerModesAuthorizationList(): MutableSet<TriggerMode> =
        SOSTriggerManager.get().getAllowedTriggerModeList().toMutableSet()

    // manage triggerModes
    fun notifyTriggerEventLog(log: Byte, details: String? = null) =
        SOSTriggerManager.get().notifyTriggerEventLog(log, details)

    // start alerts
    fun startSosFromSosButton() =
        SOSTriggerManager.get().startSOS(TriggerMode.SOS_BUTTON.value, AlertInteractionMode.FULL)

    fun startAlert(triggerMode: TriggerMode) =
        SOSTriggerManager.get().onTriggerModeStartAlertEvent(triggerMode)

    fun startNetworkLossAlert(expiryDate: Long) =
        SOSTriggerManager.get().startNetworkLossAlert(expiryDate)

    fun startHeartRateAlert() =
        SOSTriggerManager.get().startHeartRateAlert()

    fun startScheduledAlert(scheduledAlert: ScheduledAlert) =
        SOSTriggerManager.get().startScheduledAlert(scheduledAlert)

    // system trigger events
    fun powerConnected(charging: Boolean) =
        SOSTriggerManager.get().powerConnected(charging)

    // sensors events
    fun motionEventLog(
        motionState: String,
        sensorType: String,
        x: Float,
        y: Float,
        z: Float,
        stillTime: Double
    ) = SOSTriggerManager.get().motionEventLog(motionState, sensorType, x, y, z, stillTime)

    fun motionStartAlert(trigger: Byte) =
        SOSTriggerManager.get().motionStartAlert(trigger)

    fun motionStateChangedLog(state: String) =
        SOSTriggerManager.get().motionStateChangedLog(state)

    fun verticalityStateChangedLog() =
        SOSTriggerManager.get().verticalityStateChangedLog()

    fun triggerForegroundServiceRestriction() =
        SOSTriggerManager.get().triggerForegroundServiceRestriction()

    // bluetooth events
    fun panicButtonEvent(event: PanicButtonEvents) =
        SOSTriggerManager.get().panicButtonEvent(event)

    // map callbacks
    fun mapCallbackInterface(cbkInt: ISOSTriggerListener) {
        // Only one listener is held, and mapping another replaces it. Events fired before this
        // call were already dropped by fireEvent.
        mCbkInterface = cbkInt
    }

    /**
     * Runs on the looper this handler was built with (the no-argument constructor defers to
     * HandlerBase). Listener callbacks therefore run on that thread.
     */
    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // The listener is checked again here, because deregisterHandler may have cleared it after
        // the message was posted.
        mCbkInterface?.let {
            when (message.what) {
                // For LOG, obj must be an SOSTriggerEventLog, otherwise the cast throws.
                SOSTriggerEvent.LOG.ordinal ->
                    // a log to display
                    it.onEventLog(message.obj as SOSTriggerEventLog)
                // For ACTIVATION_CHANGED, obj must be the TriggerMode whose state changed.
                SOSTriggerEvent.ACTIVATION_CHANGED.ordinal ->
                    // the mode is enabled or disabled
                    it.onTriggerModeEnabledOrDisabled(message.obj as TriggerMode)
                // This event carries no payload, so obj is not read.
                SOSTriggerEvent.TRIGGER_MODES_UPDATE.ordinal ->
                    // the list of available triggers has changed
                    it.onTriggerModesUpdate()
                else -> VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + message.what + " )")
            }
        }
    }

    /**
     * These are result codes for trigger mode operations. 0 means success, and each other value
     * names why the operation did not succeed.
     */
    companion object {
        /*****************/
        /*** CONSTANT ***/
        /*****************/
        //trigger mode operation results
        const val RES_TRIGGER_MODE_SUCCESS = 0
        const val RES_TRIGGER_MODE_FAIL_UNAUTHORIZED = 1
        const val RES_TRIGGER_MODE_FAIL_ALWAYS_ON = 2
        const val RES_TRIGGER_MODE_NOT_FOUND = 3
    }
}
