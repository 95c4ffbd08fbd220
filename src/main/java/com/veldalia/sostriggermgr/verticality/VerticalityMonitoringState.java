package com.veldalia.sostriggermgr.verticality;

import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaLog;

public class VerticalityMonitoringState extends VerticalityBaseState {
	
	/**
	 * Pre-alert time in milliseconds.
	 */
	private int totalTimeOfState;
	// Datas
	private int numberOfVerticalityLossDetected = 0;
	// Time interval between two phone vertical state verification
	private int delayBetweenTwoAcquisitions = 5000;

	public VerticalityMonitoringState() {
		setStateDuringTime();
	}

	@Override
	public void setStateDuringTime() {
		// Convert preAlertTime from seconds to milliseconds
		totalTimeOfState = mSOSTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.PHONE_VERTICALITY_LOSS) * 1000;
		// Total preAlert period of time divided into 5 parts
		if (totalTimeOfState / delayBetweenTwoAcquisitions <= 5) {
			// Example: a 20 s pre-alert gives 20000 / 5000 = 4, which is 5 or less, so the delay
			// becomes 4000 ms. A 30 s pre-alert gives 6, which keeps 5000 ms. The field is never
			// reset, so repeated calls can only lower it.
			delayBetweenTwoAcquisitions = totalTimeOfState / 5;
		}
	}
	
	@Override
	public int getTimeDelay() {
		// Time between 2 phone angle computation
		return delayBetweenTwoAcquisitions;
	}	
	
	/**
	 * Seconds before next state
	 */
	@Override
	public int getSecondsBeforeNextState() {
		if (numberOfVerticalityLossDetected != 0) {
			// EXAMPLE : 175 000 [175 seconds] - (5000 [5 seconds] * 2) = 165 000 [165 seconds] -> 165 seconds before next state
			return (totalTimeOfState - delayBetweenTwoAcquisitions * numberOfVerticalityLossDetected) / 1000;			
		} else {
			// No loss counted yet, so the whole pre-alert time remains.
			return totalTimeOfState / 1000;
		}
	}	
	
	@Override
	public VerticalityState getStatus() {
		return VerticalityState.MONITORING;
	}
	
	@Override
	public void onVerticalityLossDetected() {
		VeldaLiaLog.i("onVerticalityLossDetected");
		// Listeners are notified before counting so the countdown refreshes. Example threshold:
		// 175000 / 5000 - 1 = 34. The 35th consecutive loss, arriving with the count at 34, moves
		// to SUSPICION.
		VerticalityManager.get().notifyMotionStatusChanged();
		// Check number of continuous verticality loss detection (no change of state until the whole pre-alert time is covered)
		if (numberOfVerticalityLossDetected < ((totalTimeOfState / delayBetweenTwoAcquisitions) - 1)) {
			// Increment numberOfVerticalityLossDetected
			numberOfVerticalityLossDetected++;
			VeldaLiaLog.i("Verticality Loss number : " + numberOfVerticalityLossDetected);
		} else {
			// Go to 'SUSPICION' State
			VerticalityManager.get().goToState(VerticalityState.SUSPICION);
		}
	}

	@Override
	public void onVerticalityRetrieved() {
		VeldaLiaLog.i("onVerticalityRetrieved");
		// A single upright sample restarts the whole pre-alert countdown.
		VerticalityManager.get().notifyMotionStatusChanged();
		// Reset to zero number of continuous verticality loss detection (Because here no continuous verticality loss detected)
		numberOfVerticalityLossDetected = 0;
	}	

	@Override
	public void onVerticalityLossDeactivated() {
		VeldaLiaLog.i("onVerticalityLossDeactivated");
		// Deactivation from MONITORING always returns to OFF.
		VerticalityManager.get().goToState(VerticalityState.OFF);
	}
	
	@Override
	public void uninit() {
		// Call Base Uninit
		super.uninit();
	}
}
