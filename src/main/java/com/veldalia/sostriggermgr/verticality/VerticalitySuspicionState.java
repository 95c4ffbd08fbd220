package com.veldalia.sostriggermgr.verticality;

import android.os.Looper;

import com.veldalia.securityrulemgr.SecurityRulesHandler;
import com.veldalia.utils.LightweightTimer;
import com.veldalia.utils.VeldaLiaLog;

public class VerticalitySuspicionState extends VerticalityBaseState {
	
	// Parameters
	private static int stateDuringTime;
	/**
	 * The timer tick also serves as the sampling delay, so the angle is checked every second.
	 */
	private static final int SOUND_INTERVAL = 1000;
	// Datas
	private int mTimeFromTheBeginingOfTheState = 0;
	private int numberOfVerticalityRetrievedDetected = 0;
	private LightweightTimer mTimer = null;
	private SecurityRulesHandler mSecurityRulesHandler = null;

	public VerticalitySuspicionState() {
		mSecurityRulesHandler = new SecurityRulesHandler();
		mSecurityRulesHandler.registerHandler();
		setStateDuringTime();
		
		// Each tick adds 1000 ms. With 45000 ms, the 45th tick moves to VERTICALITY_LOST.
		mTimer = new LightweightTimer(SOUND_INTERVAL, () -> {
			// Looper.prepare() throws if the thread already has a Looper, hence the check.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			
			// Wait
			mTimeFromTheBeginingOfTheState += SOUND_INTERVAL;
			
			// If verticality is not retrieved when time is over, go to VERTICALITY_LOST state
			if (mTimeFromTheBeginingOfTheState >= stateDuringTime) {
				VerticalityManager.get().goToState(VerticalityState.VERTICALITY_LOST);
			}
		});
		
		mTimer.start();
	}
	
	@Override
	public void setStateDuringTime() {
		// Fixed at 45 s, whatever the trigger modes say. The field is static, so it is shared by
		// all instances.
		stateDuringTime = 45000;
	}
	
	@Override
	public int getTimeDelay() {
		return SOUND_INTERVAL;
	}	
	
	/**
	 * Seconds before next state
	 */
	@Override
	public int getSecondsBeforeNextState() {
			// EXAMPLE : 45 000 [45 seconds] - 10 000 [10 seconds elapsed] = 35 000 [35 seconds] -> 35 seconds before next state
			return (stateDuringTime - mTimeFromTheBeginingOfTheState) / 1000;			
	}	
	
	@Override
	public VerticalityState getStatus() {
		return VerticalityState.SUSPICION;
	}
	
	@Override
	public void onVerticalityLossDetected() {
		VerticalityManager.get().notifyMotionStatusChanged();
		VeldaLiaLog.i("onVerticalityLossDetected");
		// Reset to zero number of continuous verticality retrieved detection
		numberOfVerticalityRetrievedDetected = 0;
	}
	
	@Override
	public void onVerticalityRetrieved() {
		VeldaLiaLog.i("onVerticalityRetrieved");
		VerticalityManager.get().notifyMotionStatusChanged();
		
		// If verticality retrieval is not confirmed yet
		if (numberOfVerticalityRetrievedDetected != 1) {
			// Two consecutive upright samples are required. The first sets the count to 1 and the
			// second returns to MONITORING. Any loss in between resets the count.
			numberOfVerticalityRetrievedDetected++;
			VeldaLiaLog.i("Verticality Loss detected number : " + numberOfVerticalityRetrievedDetected);
		} else { // If one verticality retrieved confirmed : then stop everything and go to 'MONITORING' state
			VerticalityManager.get().goToState(VerticalityState.MONITORING);
		}		
	}
	
	@Override
	public void onVerticalityLossDeactivated() {
		VeldaLiaLog.i("onVerticalityLossDeactivated");
		VerticalityManager.get().goToState(VerticalityState.OFF);
	}
	
	@Override
	public void uninit() {
		super.uninit();
		mSecurityRulesHandler.deregisterHandler();
		// A tick that calls goToState() ends up here, stopping this state's own timer.
		mTimer.stop();
	}
}
