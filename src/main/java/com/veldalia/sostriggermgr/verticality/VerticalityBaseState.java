package com.veldalia.sostriggermgr.verticality;

import com.veldalia.sostriggermgr.ISOSTriggerListener;
import com.veldalia.sostriggermgr.SOSTriggerEventLog;
import com.veldalia.sostriggermgr.SOSTriggerHandler;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaLog;

/**
 * Base of the verticality state machine. Each state instance owns its own trigger handler,
 * registered on construction and released by uninit(). Transitions the state does not support only
 * log an error.
 */
public abstract class VerticalityBaseState implements ISOSTriggerListener {
	
	protected SOSTriggerHandler mSOSTriggerHandler = new SOSTriggerHandler();

	/**
	 * Runs for every new state object, so each transition registers a fresh handler that the
	 * outgoing state must deregister.
	 */
	protected VerticalityBaseState() {
		mSOSTriggerHandler.registerHandler();
		mSOSTriggerHandler.mapCallbackInterface(this);
	}
	
	/**
	 * Set state during time
	 */
	public void setStateDuringTime() { };
	
	/**
	 * @return delay between two phone angle acquisitions, in milliseconds
	 */
	public int getTimeDelay() {
		// Default time delay
		return 10000;
	}	
    
	/**
	 * @return number of seconds before next state
	 */
	public int getSecondsBeforeNextState() {
		// Zero means this state has no countdown.
		return 0;
	}
	
    /**
     * @return verticality state
     */
	public VerticalityState getStatus() {
		// Subclasses return their own value; at this level the error logs below would print
		// "null".
		return null;
	}		
	
	/**
	 * Called when verticality loss is detected
	 */
	public void onVerticalityLossDetected() {
		// Undefined transition, only log an error
		VeldaLiaLog.e(getStatus() + " [onVerticalityLossDetected] - error : undefined transition");
	}
	
	/**
	 * Called when verticality is retrieved
	 */
	public void onVerticalityRetrieved() {
		// Undefined transition, only log an error
		VeldaLiaLog.e(getStatus() + " [onVerticalityRetrieved] - error : undefined transition");
	}
	
	/**
	 * Called when verticality loss detection is activated
	 */
	public void onVerticalityLossActivated() {
		// Undefined transition, only log an error
		VeldaLiaLog.e(getStatus() + " [onVerticalityLossActivated] - error : undefined transition");
	}	
	
	/**
	 * Called when verticality loss detection is deactivated
	 */
	public void onVerticalityLossDeactivated() {
		// Undefined transition, only log an error
		VeldaLiaLog.e(getStatus() + " [onVerticalityLossDeactivated] - error : undefined transition");
	}		
	
	/**
	 * Called when the trigger modes have been updated
	 */
	@Override
	public void onTriggerModesUpdate() {
		// A trigger mode change re-reads the state duration, because the pre-alert time may have
		// changed.
		setStateDuringTime();
	}

	/**
	 * Event log update
	 * @param log trigger event log
	 */
	@Override
	public void onEventLog(SOSTriggerEventLog log){};

	/**
	 * Called when a trigger mode is enabled or disabled
	 * @param triggerMode trigger mode concerned
	 */
	@Override
	public void onTriggerModeEnabledOrDisabled(TriggerMode triggerMode){};

	
	/**
	 * Called when the state is not used anymore
	 */
	public void uninit() {
		// Subclasses that override this must still deregister the handler.
		mSOSTriggerHandler.deregisterHandler();
	}
}
