/*
 * Singleton that owns the motion state machine and routes sensor input into whichever
 * MotionBaseState is current. Accelerometer samples and panic button movement and immobility
 * callbacks are passed to that state, and the state calls goToState to move on. goToState
 * uninitialises the old state, builds a fresh one, then notifies listeners and logs the new label.
 * Phone samples are throttled by the state's delay and compared with a stored reference vector.
 * The stored desk angle and mMotionMode decide the desk-mode flags. While the accelerometer
 * listener is registered, a partial wake lock is held.
 */
package com.veldalia.sostriggermgr.motiondetection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.PowerManager;

import com.veldalia.base.ManagerBase;
import com.veldalia.panicbutton.panicbuttonstate.PBState;
import com.veldalia.panicbutton.pbmanager.IPBImmobilityListener;
import com.veldalia.panicbutton.pbmanager.IPBListener;
import com.veldalia.panicbutton.pbmanager.PanicButtonHandler;
import com.veldalia.securityrulemgr.SecurityRulesHandler;
import com.veldalia.securityrulemgr.TriggerModeRule;
import com.veldalia.settings.AppConfiguration;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.sostriggermgr.SOSTriggerHandler;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.util.Date;
import java.util.List;

public class MotionManager extends ManagerBase implements SensorEventListener, IPBListener, IPBImmobilityListener {
    /**
     * Stored in mMotionMode by activateMotionDetector; OFFState uses it to choose the first
     * monitoring state, and desk mode is checked only in phone-only mode.
     */
    public static final byte MOTION_PHONE_ONLY_MODE = 0x01;
    public static final byte MOTION_PHONE_AND_PB_MODE = 0x02;
    public static final byte MOTION_PB_ONLY_MODE = 0x03;
    /**
     * Degrees between the measured acceleration vector and the device z axis below which the phone
     * counts as lying flat.
     */
    private static final double MAXIMUM_AUTHORIZED_ANGLE_OF_DESK_MODE = 2.5;
    private static final double CROSSCALL_COREM5_ANGLE_OFFSET_DESK_MODE = 3;
    private final SOSTriggerHandler mSOSTriggerHandler = new SOSTriggerHandler();
    private final SecurityRulesHandler mSecurityRulesHandler = new SecurityRulesHandler();
    /**
     * Created once by instantiate; get creates it on first use.
     */
    private static MotionManager mInstance;
    private byte mMotionMode = 0;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    /**
     * Placeholder state; init immediately replaces it through goToState(OFF), which uninitialises
     * this first object.
     */
    private MotionBaseState mMotionState = new OFFState(this);
    /**
     * Reference vector for motion comparison, starting at (1,1,1) so that its squared length is 3
     * for the first sample; it is replaced only when motion is detected.
     */
    private float mLastXAxisAccelerometer = 1;
    private float mLastYAxisAccelerometer = 1;
    private float mLastZAxisAccelerometer = 1;
    /**
     * Starts at 90 so that the flat-on-desk test (angle < 2.5) is false until a real angle is
     * computed.
     */
    private double mLastCalculatedAngle = 90;
    /**
     * Epoch milliseconds of the last processed sample; 0 lets the first sample pass the throttle.
     */
    private long mLastAccelerometerDateTime = 0;
    private PanicButtonHandler mPanicButtonHandler;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Starts true, meaning not worn until onWatchWorn runs; activateMotionDetector reads it.
     */
    private boolean offBodyStatus = true;
    /**
     * -1 means unset; otherwise the epoch millisecond value given to setTimeSinceImmobility.
     */
    private Long timeSinceImmobility = -1L;

    public static MotionManager get() {
        if (mInstance == null) {
            instantiate();
        }
        return mInstance;
    }

    /**
     * The handler is registered and the accelerometer looked up before entering OFF, so later
     * registration calls have a sensor manager to use.
     */
    private synchronized boolean init() {
        mSOSTriggerHandler.registerHandler();
        mSensorManager = VeldaLiaAppContext.getSensorManager();
        mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        goToState(MotionState.OFF);
        return true;
    }

    public static boolean isInstantiated() {
        return mInstance != null;
    }

    /**
     * Returns init's result on first creation; a second call logs an error and returns false
     * without replacing the instance.
     */
    public static boolean instantiate() {
        if (mInstance == null) {
            VeldaLiaLog.w("Instantiate");
            mInstance = new MotionManager();
            return mInstance.init();
        }

        VeldaLiaLog.e("instantiate : instance already existing");
        return false;
    }

    /**
     * A new state object is built on every call, even when re-entering the same state. The old one
     * is uninitialised first so that its handler is deregistered.
     */
    public void goToState(MotionState state) {
        VeldaLiaLog.d("goToState $status");
        if (mMotionState != null) {
            mMotionState.uninit();
        }
        switch (state) {
            case OFF:
                OFFState offState = new OFFState(this);
                mMotionState = offState;
                break;

            case PHONE_MONITORING:
                PhoneMonitoringState phoneMonitoringState = new PhoneMonitoringState(this);
                mMotionState = phoneMonitoringState;
                break;
            case PHONE_IMMOBILITY_SUSPICION:
                PhoneImmobilitySuspicionState phoneImmobilitySuspicionState = new PhoneImmobilitySuspicionState(this);
                mMotionState = phoneImmobilitySuspicionState;
                break;

            case PANIC_BUTTON_MONITORING:
                PanicButtonMonitoringState panicButtonMonitoringState = new PanicButtonMonitoringState(this);
                mMotionState = panicButtonMonitoringState;
                break;

            case PANIC_BUTTON_SUSPICION:
                PanicButtonImmobilitySuspicionState panicButtonImmobilitySuspicionState = new PanicButtonImmobilitySuspicionState(this);
                mMotionState = panicButtonImmobilitySuspicionState;
                break;
            case IMMOBILITY:
                ImmobilityState immobilityState = new ImmobilityState(this);
                mMotionState = immobilityState;
                break;
            case PHONE_DESKTOP_SUSPICION:
                PhoneImmobilityOnDesktopSuspicionState phoneImmobilityOnDesktopSuspicionState = new PhoneImmobilityOnDesktopSuspicionState(this);
                mMotionState = phoneImmobilityOnDesktopSuspicionState;
                break;
            case WATCH_NOT_WORN:
                // Not-worn stops accelerometer sampling and releases the wake lock before the
                // state is built.
                deregisterToPhoneMovementDetection();
                WatchNotWornState watchNotWornState = new WatchNotWornState(this);
                mMotionState = watchNotWornState;
            default:
                break;
        }
        // Runs after mMotionState is replaced, so listeners and the log see the new state's label.
        endStateTransition();
    }

    private void endStateTransition() {
        VeldaLiaLog.d("Going to " + mMotionState.getStatusLabel());
        notifyMotionStatusChanged();
        mSOSTriggerHandler.motionStateChangedLog(mMotionState.getStatusLabel());
    }

    /**
     * The mode is stored first because OFFState.onMotionActivated reads motionMode() to choose
     * PHONE_MONITORING (modes 1 and 2) or PANIC_BUTTON_MONITORING. The accelerometer is then
     * registered whatever the mode. If wear checking is supported and the device is off body, the
     * switch to WATCH_NOT_WORN deregisters it again.
     */
    public void activateMotionDetector(byte mode) {
        VeldaLiaLog.i("activateMotionDetector for mode " + mode);
        if (mMotionMode != mode) {
            mMotionMode = mode;
            if (mMotionState == null) {
                goToState(MotionState.OFF);
            }
        }
        mMotionState.onMotionActivated();
        registerToPhoneMovementDetection();
        if (AppConfiguration.canCheckIfDeviceIsWorn() && getOffBodyStatus()) {
            goToState(MotionState.WATCH_NOT_WORN);
        }
    }

    /**
     * The current state reacts before sampling stops; panic button detection is left running here.
     */
    public void deactivateMotionDetector() {
        VeldaLiaLog.i("deactivateMotionDetector");
        if (mMotionState != null) {
            mMotionState.onMotionDeactivated();
            deregisterToPhoneMovementDetection();
        } else {
            goToState(MotionState.OFF);
        }
    }

    public MotionState getStatus() {
        return mMotionState.getStatus();
    }

    public int getSecondsBeforeNextState() {
        return mMotionState.getSecondsBeforeNextState();
    }

    private int getTimeDelay() {
        return mMotionState.getTimeDelay();
    }

    public byte motionMode() {
        return mMotionMode;
    }

    public MotionBaseState getState() {
        return mMotionState;
    }

    /**
     * Posts STATE_CHANGED through ManagerBase.notify with no payload.
     */
    protected void notifyMotionStatusChanged() {
        notify(MotionHandler.MotionEvent.STATE_CHANGED, null, 0, 0);
    }

    // Accelerometer
    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double mathematicalObject;
        String sensorName;

        // The current state decides whether phone samples matter at all.
        if (!mMotionState.phoneSensorState()) {
            return;
        }

        Date currentDate = new Date();
        // Holds the current time in epoch milliseconds.
        long months = currentDate.getTime();

        // Throttle example: with a 10000 ms delay and a last sample at 50000, a sample at 59000
        // (gap 9000) or at 60000 (gap equal to the delay) is dropped, and one at 60001 is
        // processed.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || (months - mLastAccelerometerDateTime) <= getTimeDelay())
            return;
        VeldaLiaLog.d("onSensorChanged - LINEAR_ACCELERATION");

        mLastAccelerometerDateTime = months;

        // Relative change: sqrt(|new - last|² / |last|²). Example: last (0,0,9.8) and new
        // (0,0.98,9.8) give sqrt(0.9604 / 96.04) = 0.1, which is then compared with
        // motionDetectorLimit.
        mathematicalObject = Math.pow((
                Math.pow(event.values[0] - mLastXAxisAccelerometer, 2)+
                        Math.pow(event.values[1] - mLastYAxisAccelerometer, 2)+
                        Math.pow(event.values[2] - mLastZAxisAccelerometer, 2)) /
                (
                        Math.pow(mLastXAxisAccelerometer, 2) +
                                Math.pow(mLastYAxisAccelerometer, 2) +
                                Math.pow(mLastZAxisAccelerometer, 2)),0.5);

        sensorName = "PhoneAccel";
        // At or above the limit, the reference moves to this sample; below it, the reference
        // stays, so later samples keep being compared with the last position where motion was
        // seen.
        if(mathematicalObject >= VeldaLiaSettingsProxy.motionDetectorLimit()){
            mLastXAxisAccelerometer = event.values[0];
            mLastYAxisAccelerometer = event.values[1];
            mLastZAxisAccelerometer = event.values[2];
            mMotionState.onPhoneMotionDetected();
        }

        else {
            VeldaLiaLog.d("Same Accelerometer Value");
            boolean desktopModeActivated = isDesktopModeActivated();
            if (desktopModeActivated == true) {
                // acos(z/|v|) in degrees: a phone lying face up, (0,0,9.81), gives 0, and
                // (0.3,0,9.8) gives about 1.75, which is under the 2.5 threshold.
                mLastCalculatedAngle =
                    Math.toDegrees(Math.acos((event.values[2]) /
                    Math.pow(Math.pow(event.values[0], 2) + Math.pow(event.values[1], 2) + Math.pow(event.values[2], 2), 0.5))) % 180; //equivalence in angle

                VeldaLiaLog.v("lastCalculatedAngle : " + mLastCalculatedAngle);

            }
            // Without desk mode the angle is not recomputed, so the second argument uses the
            // stored value (false while it is still 90).
            mMotionState.onPhoneImmobility(desktopModeActivated, mLastCalculatedAngle < MAXIMUM_AUTHORIZED_ANGLE_OF_DESK_MODE);
        }
        // Every processed sample is logged, in both branches, together with the computed ratio.
        mSOSTriggerHandler.motionEventLog(mMotionState.getStatusLabel(), sensorName, event.values[0], event.values[1], event.values[2]
                , mathematicalObject);

    }

    /**
     * Checked only in phone-only mode. Rules whose key maps to no TriggerMode are skipped, and the
     * first PHONE_IMMOBILITY rule decides the result. If there is no such rule, or the mode is
     * different, the result is false.
     */
    private boolean isDesktopModeActivated() {
        if (motionMode() == MotionManager.MOTION_PHONE_ONLY_MODE) {
            List<TriggerModeRule> triggerModeRules = mSecurityRulesHandler.getTriggerModeRuleListFromCurrentAlertRule();
            for (TriggerModeRule triggerModeRule : triggerModeRules) {
                TriggerMode triggerMode = TriggerMode.triggerModeStringToTriggerMode(triggerModeRule.getKey());
                if (triggerMode == null) {
                    continue;
                } else {
                    if (triggerMode == TriggerMode.PHONE_IMMOBILITY) {
                        return triggerModeRule.getDesktopMode();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Does nothing until init has set mSensorManager. The wake lock is created once and acquired
     * only when not already held, so a single release in deregisterToPhoneMovementDetection frees
     * it.
     */
    public void registerToPhoneMovementDetection() {
        VeldaLiaLog.d("registerToPhoneMovementDetection");
        if (mSensorManager != null) {
            mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            PowerManager powerManager = (PowerManager) VeldaLiaAppContext.getContext().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                if (mWakeLock == null) {
                    mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VeldaLia:PhoneMonitoringStateWakeLock");
                }
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            }
        }
    }

    public void deregisterToPhoneMovementDetection() {
        VeldaLiaLog.d("deregisterToPhoneMovementDetection");
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, mAccelerometerSensor);
            // Releases only when held, so a repeated deregister does not release twice.
            if (mWakeLock != null && mWakeLock.isHeld()) mWakeLock.release();
        }
    }

    // PB
    public void registerToPanicButtonDetection() {
        // The handler is created, registered and mapped only once, while movement detection is
        // re-activated on every call; any exception is logged as a missing Bluetooth manager.
        try {
            if (mPanicButtonHandler == null) {
                mPanicButtonHandler = new PanicButtonHandler();
                mPanicButtonHandler.registerHandler();
                mPanicButtonHandler.mapCallbackInterface(this);
            }
            mPanicButtonHandler.activateMovementDetection(this);
        } catch (Exception e) {
            VeldaLiaLog.e("No Bluetooth Manager found");
        }
    }

    /**
     * Does nothing if panic button detection was never registered.
     */
    public void deregisterToPanicButtonDetection() {
        if (mPanicButtonHandler != null) {
            mPanicButtonHandler.deactivateMovementDetection();
        }
    }

    public boolean getOffBodyStatus() {
        return offBodyStatus;
    }

    @Override
    public void onPBMovementDetected() {
        VeldaLiaLog.d("onPBMovementDetected");
        if (!mMotionState.panicButtonSensorState()) {
            deregisterToPanicButtonDetection();
        } else {
            mMotionState.onPanicButtonMotionDetected();
            mSOSTriggerHandler.motionEventLog(mMotionState.getStatusLabel(), "PanicButton - Movement", 0,0,0, 0);
        }
    }

    @Override
    public void onPBImmobilityDetected() {
        if (!mMotionState.panicButtonSensorState()) {
            deregisterToPanicButtonDetection();
        } else {
            if (!mPanicButtonHandler.getPBStatus().equals(PBState.Ready)) {
                goToState(MotionState.PANIC_BUTTON_MONITORING);
            } else {
                mMotionState.onPanicButtonImmobility();
                AsyncTask.execute(()->{
                if(Looper.myLooper() == null)
                    Looper.prepare();
                    mSOSTriggerHandler.motionEventLog(mMotionState.getStatusLabel(), "PanicButton - Immobility", 0, 0, 0, 0);
                });
            }
        }
    }

    /**
     * The flag is set before forwarding so that later activateMotionDetector calls see the current
     * wear status.
     */
    public void onWatchWorn() {
        offBodyStatus = false;
        mMotionState.onWatchWorn();
    }

    public void onWatchNotWorn() {
        offBodyStatus = true;
        mMotionState.onWatchNotWorn();
    }

    @Override
    public void onPBStatusChanged(String currentAddress, PBState currentStatus) {
    }

    /**
     * Combines the stored angle with the current desk-mode rule, so it reflects the last angle
     * computed while desk mode was on.
     */
    public boolean isOnDesktopWithDesktopModeActivated() {
        return (mLastCalculatedAngle < MAXIMUM_AUTHORIZED_ANGLE_OF_DESK_MODE && isDesktopModeActivated());
    }

    public void setTimeSinceImmobility(long timeSinceImmobility) {this.timeSinceImmobility = timeSinceImmobility;}

    /**
     * Seconds elapsed since the stored start, or -1 if unset. Example: a start of 1000000 and a
     * current time of 1045500 gives 45.
     */
    public int getTimeSinceImmobility() {
        if (this.timeSinceImmobility != -1) {
            return (int) (System.currentTimeMillis()-this.timeSinceImmobility) / 1000;
        }
        return -1;
    }

    /**
     * Last desk-mode angle in degrees; it stays 90 until one is computed.
     */
    public double getPhoneAngle() {
        return mLastCalculatedAngle;
    }
}
