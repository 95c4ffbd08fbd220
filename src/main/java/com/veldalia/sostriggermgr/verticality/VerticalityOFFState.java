/*
 * Idle state whose only defined transition is activation, which moves to MONITORING; other events
 * fall to the base class's error logging.
 */
package com.veldalia.sostriggermgr.verticality;

import com.veldalia.utils.VeldaLiaLog;

public class VerticalityOFFState extends VerticalityBaseState {
	
	public VerticalityOFFState() {}

	@Override
	public VerticalityState getStatus() {
		return VerticalityState.OFF;
	}
	
	@Override
	public void onVerticalityLossActivated() {
		VeldaLiaLog.i("onVerticalityLossActivated");
		VerticalityManager.get().goToState(VerticalityState.MONITORING);
	}
}
