/*
 * Alerting state reached when verticality stays lost: constructing it starts a
 * PHONE_VERTICALITY_LOSS alert, and the angle is sampled every 5 s. Retrieval returns to
 * MONITORING only when no SOS is active; deactivation goes to OFF.
 */
package com.veldalia.sostriggermgr.verticality;

import com.veldalia.sosmgr.SOSHandler;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaLog;

public class VerticalityLostState extends VerticalityBaseState {
	
	private final SOSHandler mSOSHandler = new SOSHandler();

	public VerticalityLostState() {
		mSOSTriggerHandler.startAlert(TriggerMode.PHONE_VERTICALITY_LOSS);
	}
	
	@Override
	public int getTimeDelay() {
		// Time between 2 phone angle computation
		return 5000;
	}	
	
	@Override
	public VerticalityState getStatus() {
		return VerticalityState.VERTICALITY_LOST;
	}
	
	@Override
	public void onVerticalityRetrieved() {
		VeldaLiaLog.i("onVerticalityRetrieved");
		// While an SOS is active the state holds and the retrieval is ignored.
		if (mSOSHandler.isSOSActive()){
			return;	
		}
		VerticalityManager.get().goToState(VerticalityState.MONITORING);
	}
	
	@Override
	public void onVerticalityLossDeactivated() {
		VeldaLiaLog.i("onVerticalityLossDeactivated");
		VerticalityManager.get().goToState(VerticalityState.OFF);
	}

	@Override
	public void uninit() {
		if (mSOSTriggerHandler != null) {
			mSOSTriggerHandler.deregisterHandler();
		}
		
		// Nulling the handler lets a repeated uninit skip deregistration.
		mSOSTriggerHandler = null;
	}	
}
