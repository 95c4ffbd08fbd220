/*
 * Reads the heart-rate sensor, classifies each reading against the configured min and max, and
 * passes the result to the current HeartRateStateBase object, which moves between states through
 * goToState. Each change uninits the old state object, builds the new one, may start the
 * heart-rate alert, and is announced with notify. One Handler bound to the creating thread's
 * looper holds a single state timer at a time. Readings also send standalone markers through the
 * SOS context when the rate crosses a step from HeartRateStateBase, with lastStep and
 * lastSignMarker preventing repeats. get() creates the singleton lazily and runs init().
 */
package com.veldalia.sostriggermgr.heartrate

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import com.veldalia.base.ManagerBase
import com.veldalia.gtwinterface.attrs.AttrMarker
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sosmgr.ISOSListener
import com.veldalia.sosmgr.SOSHandler
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.util.Date

class HeartRateManager : ManagerBase(), ISOSListener, SensorEventListener {
    private val sosTriggerHandler = SOSTriggerHandler()
    private val sosHandler = SOSHandler()
    /**
     * Null when the creating thread has no Looper; then startTimer and stopTimer do nothing and
     * state timers never fire.
     */
    private val handler: Handler?
    private var mHeartRateSensor: Sensor? = null
    private var heartRateState: HeartRateStateBase = HeartRateStateOff()
    /**
     * -1 means no usable reading: unset, negative, unreliable, no contact or watch reported off
     * the wrist.
     */
    private var currentBPM = -1
    /**
     * Last step a marker was sent for, with lastSignMarker giving its direction, '+' rising or '-'
     * falling; -1 and ' ' until the first marker.
     */
    private var lastStep = -1
    private var lastSignMarker = ' '
    var currentWatchStatus: Int = 0
        private set
    private var offBodyStatus = false

    init {
        handler = Looper.myLooper()?.let { Handler(it) }
    }

    /**
     * Runs once from instantiate; registering with the SOS handler is what makes onSOSEvt receive
     * SOS events.
     */
    private fun init() {
        VeldaLiaLog.d("HeartRateManager init()")
        val sensorManager = VeldaLiaAppContext.sensorManager
        mHeartRateSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_HEART_RATE)
        sosHandler.registerHandler()
        sosHandler.mapCallbackInterface(this)
    }

    // Marker event type of a bpm step, rising or falling
    private fun sendMarker(bpm: Int, rising: Boolean) {
        // Only multiples of 10 from 30 to 200 map to an event type; any other value is logged and
        // no marker is sent.
        var eventType: Int? = null
        when (bpm) {
            30 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_30 else AttrMarker.EVENT_BPM_BELOW_30
            40 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_40 else AttrMarker.EVENT_BPM_BELOW_40
            50 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_50 else AttrMarker.EVENT_BPM_BELOW_50
            60 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_60 else AttrMarker.EVENT_BPM_BELOW_60
            70 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_70 else AttrMarker.EVENT_BPM_BELOW_70
            80 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_80 else AttrMarker.EVENT_BPM_BELOW_80
            90 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_90 else AttrMarker.EVENT_BPM_BELOW_90
            100 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_100 else AttrMarker.EVENT_BPM_BELOW_100
            110 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_110 else AttrMarker.EVENT_BPM_BELOW_110
            120 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_120 else AttrMarker.EVENT_BPM_BELOW_120
            130 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_130 else AttrMarker.EVENT_BPM_BELOW_130
            140 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_140 else AttrMarker.EVENT_BPM_BELOW_140
            150 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_150 else AttrMarker.EVENT_BPM_BELOW_150
            160 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_160 else AttrMarker.EVENT_BPM_BELOW_160
            170 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_170 else AttrMarker.EVENT_BPM_BELOW_170
            180 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_180 else AttrMarker.EVENT_BPM_BELOW_180
            190 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_190 else AttrMarker.EVENT_BPM_BELOW_190
            200 -> eventType =
                if (rising) AttrMarker.EVENT_BPM_OVER_200 else AttrMarker.EVENT_BPM_BELOW_200
            else -> {
                VeldaLiaLog.e("Unknown bpm marker")
            }
        }
        if (eventType != null) {
            val marker = AttrMarker()
            marker.type(AttrMarker.TYPE_STANDALONE)
            marker.eventType(eventType)
            marker.dateTime(Date().time)
            // With no SOS context the marker is dropped without error.
            val context = sosHandler.getSOSContext()
            context?.sendMarkerFrame(marker)
        }
    }

    fun activateTriggerMode() {
        VeldaLiaLog.d("activateTriggerMode")
        heartRateState.onTriggerModeActivated()
    }

    fun deactivateTriggerMode() {
        heartRateState.onTriggerModeDeactivated()
    }

    fun goToState(state: HeartRateState) {
        // uninit runs on the old state object before the new one is created.
        heartRateState.uninit()
        VeldaLiaLog.w("go to HeartRateState $state")
        when (state) {
            HeartRateState.OFF -> heartRateState = HeartRateStateOff()
            HeartRateState.HEART_RATE_MONITORING -> heartRateState = HeartRateStateMonitoring()
            HeartRateState.HEART_RATE_ABNORMAL -> heartRateState = HeartRateStateAbnormal()
            HeartRateState.HEART_RATE_PREALERT -> heartRateState = HeartRateStatePreAlert()
            HeartRateState.HEART_RATE_ALERT -> {
                // The alert transition is the only one that does more than swap objects: it starts
                // the heart-rate alert on the SOS trigger handler.
                sosTriggerHandler.startHeartRateAlert()
                heartRateState = HeartRateStateAlert()
            }

            HeartRateState.WATCH_NOT_WORN -> heartRateState = WatchNotWornState()
        }
        // Sent after the swap, so reading state in the listener already returns the new value.
        notify(HeartRateHandler.HeartRateEvent.STATE_CHANGED, state)
    }

    val state: HeartRateState
        get() = heartRateState.heartRateState

    /// ----------
    /// Listeners
    /// ----------
    override fun onSensorChanged(event: SensorEvent?) {
        var val_marker = -1
        if (event == null) {
            return
        }
        if (event.sensor.type != Sensor.TYPE_HEART_RATE) {
            return
        }
        if (event.values.size == 0) {
            return
        }
        // Only the first value is used, truncated, e.g. 72.9 becomes 72.
        currentBPM = event.values[0].toInt()
        currentWatchStatus = event.accuracy
        VeldaLiaLog.d("bpm = $currentBPM")
        // A negative rate or an unreliable or no-contact accuracy counts as not worn; the rate
        // resets to -1 and no step markers are checked.
        if (currentBPM < 0 || event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE || event.accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT) {
            currentBPM = -1
            heartRateState.onWatchNotWornOrUnreliable()
        } else {
            // Notify of normal or abnormal HR
            if (currentBPM > VeldaLiaSettingsProxy.getMinHeartRateValue() && currentBPM < VeldaLiaSettingsProxy.getMaxHeartRateValue()) {
                heartRateState.onHeartRateNormal()
            } else {
                heartRateState.onHeartRateAbnormal()
            }

            // Send a marker when the HR crosses a step
            for (marker in HeartRateStateBase.lowerSteps) {
                if (currentBPM <= marker) {
                    val_marker = marker
                    break
                }
            }
            // A falling marker is sent only below the last step, or at the same step when the last
            // sign is '+' and the rate is below it.
            if (val_marker != -1 && (val_marker < lastStep || val_marker == lastStep && lastSignMarker == '+' && currentBPM < val_marker)) {
                VeldaLiaLog.i("step $val_marker -")
                sendMarker(val_marker, false)
                lastStep = val_marker
                lastSignMarker = '-'
            }
            // Reset so the falling step found above is not reused for the rising check.
            val_marker = -1
            for (marker in HeartRateStateBase.upperSteps) {
                if (currentBPM >= marker) {
                    val_marker = marker
                    break
                }
            }
            // A rising marker is sent only above the last step, or at the same step when the last
            // sign is '-' and the rate is above it.
            if (val_marker != -1 && (val_marker > lastStep || val_marker == lastStep && lastSignMarker == '-' && currentBPM > val_marker)) {
                VeldaLiaLog.i("step $val_marker +")
                sendMarker(val_marker, true)
                lastStep = val_marker
                lastSignMarker = '+'
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }

    override fun onSOSEvt(evt: Int) {
        // Only the SOS STOP event is acted on, telling the current state that the alert has ended.
        if (evt == SOSHandler.SosEvent.STOP.ordinal) {
            heartRateState.onAlertEnded()
        }
    }

    fun onPreAlertCancelled() {
        heartRateState.onPreAlertCancelled()
    }

    fun onWatchNotWorn() {
        // The off-body flag is set before the state reacts and stays set until onWatchWorn, so a
        // later registerToHeartRateMonitoring goes straight to WATCH_NOT_WORN.
        currentBPM = -1
        offBodyStatus = true
        heartRateState.onWatchNotWorn()
     }

    fun onWatchWorn() {
        offBodyStatus = false
        heartRateState.onWatchWorn()
    }

    fun registerToHeartRateMonitoring() {
        val sensorManager = VeldaLiaAppContext.sensorManager
        // The sampling period is in microseconds, so 1000000 asks for about one reading per
        // second.
        sensorManager?.registerListener(this, mHeartRateSensor, 1000000)
        if (offBodyStatus) {
            goToState(HeartRateState.WATCH_NOT_WORN)
        }
    }

    fun unregisterToHeartRateMonitoring(): Unit? {
        val sensorManager = VeldaLiaAppContext.sensorManager
        return sensorManager?.unregisterListener(this, mHeartRateSensor)
    }

    fun getCurrentBpm(): Int {
        return currentBPM
    }

    /**
     * @return seconds since HR in AbnormalState, else -1.
     */
    fun getTimeSinceAbnormal(): Int {
        // E.g. abnormal since 90500 ms ago gives 90 seconds, since the division truncates.
        var diff = -1
        if (timeSinceAbnormal != -1L) {
            val now = System.currentTimeMillis()
            val msDiff: Long = now - timeSinceAbnormal
            diff = (msDiff / 1000).toInt()
        }
        return diff

    }

    /**
     * Epoch milliseconds set through setTimeSinceAbnormal; -1 means unset.
     */
    private var timeSinceAbnormal: Long = -1

    fun setTimeSinceAbnormal(timeSinceAbnormal: Long) {
        this.timeSinceAbnormal = timeSinceAbnormal
    }

    fun setCurrentBpm(currentBPM: Int) {
        this.currentBPM = currentBPM
    }

    fun getHeartRateOK(): Boolean {
        return (currentBPM > VeldaLiaSettingsProxy.getMinHeartRateValue()
                && currentBPM < VeldaLiaSettingsProxy.getMaxHeartRateValue())
    }

    fun startTimer(delay: Long) {
        // Clears any pending timer first so only one is queued; the callback goes to whichever
        // state is current when it fires.
        stopTimer()
        handler?.postDelayed({ heartRateState.onTimerFired() }, delay)
    }

    fun stopTimer(): Unit? {
        // Removes every callback and message on this handler, so all states share this one timer
        // slot.
        return handler?.removeCallbacksAndMessages(null)
    }

    fun getSecondsBeforeNextState(): Int {
        return heartRateState.getSecondsBeforeNextState()
    }

    companion object {
        private const val LOG_TAG = "HeartRateManager"
        private var instance: HeartRateManager? = null

        @JvmStatic
        private fun instantiate() {
            // Reached only through get after its null check, so the else branch just logs.
            if (instance == null) {
                VeldaLiaLog.i("Instantiate HeartRateManager")
                instance = HeartRateManager()
                instance?.init()
            } else {
                VeldaLiaLog.e("HeartRateManager.instantiate : instance already existing")
            }
        }

        @JvmStatic
        fun get(): HeartRateManager {
            // The first call creates the instance on the calling thread, whose looper then backs
            // the timer handler.
            if (instance == null) {
                instantiate()
            }
            return instance!!
        }

        @JvmStatic
        val isInstantiated: Boolean
            get() = instance != null
    }
}
