/*
 * Tracks whether the phone is held upright by sampling the accelerometer and driving a state
 * machine of VerticalityBaseState objects. The singleton holds the current state. onSensorChanged
 * throttles samples to that state's delay, computes the tilt angle and reports loss or retrieval
 * to the state, which may call goToState to replace itself. activateVerticalityLossDetector
 * registers the listener and takes a partial wake lock that deactivateVerticalityLossDetector
 * releases.
 */
package com.veldalia.sostriggermgr.verticality;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.veldalia.base.ManagerBase;
import com.veldalia.sostriggermgr.SOSTriggerHandler;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.util.Date;

public class VerticalityManager extends ManagerBase implements SensorEventListener {

	/**
	 * Set once by instantiate(); get() creates it on first use.
	 */
	private static VerticalityManager             mInstance = null;
	
	private final SOSTriggerHandler      mSOSTriggerHandler = new SOSTriggerHandler();
	// Saved angle
	private double                      mLastCalculatedAngle = 0;
	// Last accelerometer data treatment - in milliseconds
	private long                       mLastAccelerometerDateTime = 0;
	// Verticality states of the monitoring process
	private VerticalityBaseState               mVerticalityState = new VerticalityOFFState();
	// Accelerometer sensor
	private Sensor                                 mAccelerometerSensor;
	private SensorManager                                mSensorManager;
	// Keeps the app awake while between 2 verticality state
	private PowerManager.WakeLock                               mWakeLock;	
	
	// ----------------------------------------------------------------------------------------------- //
	// ----------------------------------------------------------------------------------------------- //	

				// ##########  Initialization and $Singleton$ code  ##########
	
	public static VerticalityManager get() {
		// The boolean from instantiate() is dropped here; mInstance is assigned before init runs.
		if (mInstance == null) {
			instantiate();
		}

		return mInstance;
	}

	private int getTimeDelay() {
		return mVerticalityState.getTimeDelay();
	}
	
	/**
	 * Registers the manager's trigger handler and looks up the default accelerometer;
	 * mAccelerometerSensor stays null when no sensor manager is available, and the method returns
	 * true either way.
	 */
	private synchronized boolean init() {
		// Register event listener
		mSOSTriggerHandler.registerHandler();
		
		// Register the accelerometer sensor first to detect position
		mSensorManager = VeldaLiaAppContext.getSensorManager();
		if (mSensorManager != null) {
			mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);	
		}
		
		return true;
	}

	public static boolean instantiate() {
		if (mInstance == null) {
			VeldaLiaLog.w("Instantiate");
			mInstance = new VerticalityManager();
			return mInstance.init();
		} else {
			VeldaLiaLog.e("instantiate : instance already existing");
			return false;
		}
	}

	public static boolean isInstantiated() {
		return (mInstance != null);
	}

	// ----------------------------------------------------------------------------------------------- //
	// ----------------------------------------------------------------------------------------------- //
	
						// ##########  $DetectionManagement$  ##########
	

	/**
	 * Activates verticality loss detection and registers the accelerometer sensor
	 */
	public void activateVerticalityLossDetector() {
		// The state reacts first: from OFF this moves to MONITORING, so samples are throttled by
		// the monitoring delay from the start; other states only log an undefined transition.
		mVerticalityState.onVerticalityLossActivated();
		mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
		
		PowerManager mPowerManager = (PowerManager) VeldaLiaAppContext.getContext().getSystemService(Context.POWER_SERVICE);
		if (mPowerManager != null) {
			// A new partial wake lock is created on each activation and held without timeout until
			// deactivation releases it, keeping the CPU running between samples.
			mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VeldaLia:PhoneMonitoringStateWakeLock");
			mWakeLock.acquire();
		}
	}
	
	/**
	 * Deactivates verticality loss detection and unregisters the accelerometer sensor
	 */
	public void deactivateVerticalityLossDetector() {
		// MONITORING, SUSPICION and VERTICALITY_LOST all move to OFF here; OFF itself only logs an
		// error.
		mVerticalityState.onVerticalityLossDeactivated();
		mSensorManager.unregisterListener(this, mAccelerometerSensor);
		
		// Guarded because the wake lock exists only when a PowerManager was found, and
		// deactivation may run without a prior activation.
		if ((mWakeLock != null) && (mWakeLock.isHeld())) {
			mWakeLock.release();
		}
	}

	// ----------------------------------------------------------------------------------------------- //
				// ##########  $DetectionManagement$  ##########
	protected double getPhoneAngle() {
		return mLastCalculatedAngle;
	}
	
	public int getSecondsBeforeNextState() {
		return mVerticalityState.getSecondsBeforeNextState();
	}

	// ----------------------------------------------------------------------------------------------- //
	// ----------------------------------------------------------------------------------------------- //
	
				// ##########  $VerticalityStatesManagement$  ##########

	public VerticalityBaseState getState() {
		return mVerticalityState;
	}

	public VerticalityState getStatus() {
		return mVerticalityState.getStatus();
	}

	/**
	 * Called to change state
	 */
	public void goToState(VerticalityState status) {
		// The outgoing state releases its handler registrations (SUSPICION also stops its timer)
		// before being replaced; the new state's constructor can act at once, e.g.
		// VerticalityLostState starts the alert.
		mVerticalityState.uninit();
		VeldaLiaLog.d("Going to " + status);
		
		switch (status) {
			case OFF: 
				mVerticalityState = new VerticalityOFFState();
				break;
			case MONITORING:
				mVerticalityState = new VerticalityMonitoringState();
				break;
			case SUSPICION: 
				mVerticalityState = new VerticalitySuspicionState();
				break;
			case VERTICALITY_LOST:
				mVerticalityState = new VerticalityLostState();
				break;
		}
		
		notifyMotionStatusChanged();
		mSOSTriggerHandler.verticalityStateChangedLog();
	}
	
	public void notifyMotionStatusChanged() {
		notify(VerticalityHandler.VerticalityEvent.STATE_CHANGED, null, 0, 0);
	}	

	// ----------------------------------------------------------------------------------------------- //
	// ----------------------------------------------------------------------------------------------- //

		// ##################################### # Sensor Callbacks # ########################################
    
	/**
	 * Called when the sensor acquisition returns data
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = new Date().getTime();

		// Process new accelerometer VALUES every 'TIME_DELAY'
		if (!(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && (currentTime - mLastAccelerometerDateTime) > getTimeDelay())) {
			return;
		}
		
		VeldaLiaLog.d("onSensorChanged - LINEAR_ACCELERATION");
		mLastAccelerometerDateTime = currentTime;
		// Angle between the phone's Y axis and the acceleration vector
		mLastCalculatedAngle = Math.toDegrees(Math.acos(event.values[1] / Math.pow((Math.pow(event.values[0], 2) + Math.pow(event.values[1], 2) + Math.pow(event.values[2], 2)), 0.5)));
		
		VeldaLiaLog.i("Estimated phone angle " + mLastCalculatedAngle + " degrees");
		
		// If angle is between 45 and 135 degrees, the phone is not vertical
		if ((mLastCalculatedAngle > 45) && (mLastCalculatedAngle < 135)) {
			mVerticalityState.onVerticalityLossDetected();
		} else {
			mVerticalityState.onVerticalityRetrieved();
		}
	}
	
	/**
	 * Called when the accuracy sensor changes
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
