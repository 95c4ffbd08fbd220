/*
 * Base class for the states of the motion state machine that MotionManager drives. Each state
 * registers its own SOSTriggerHandler when it is built and maps itself as the callback listener.
 * uninit deregisters that handler, and MotionManager.goToState calls it on the outgoing state
 * before it builds the next one. By default every transition callback only logs an "undefined
 * transition" error, and both sensor-state queries return false, so a subclass overrides just the
 * events it handles. A trigger mode update re-runs setStateDuringTime.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.sostriggermgr.ISOSTriggerListener;
import com.veldalia.sostriggermgr.SOSTriggerEventLog;
import com.veldalia.sostriggermgr.SOSTriggerHandler;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaLog;

abstract public class MotionBaseState implements ISOSTriggerListener {
    protected static final String LOGTAG = "MotionBaseState";

    protected MotionManager mMotionManager;
    /**
     * Each state object owns a separate handler, so it must be released through uninit when the
     * state is replaced.
     */
    protected SOSTriggerHandler mSOSTriggerHandler = new SOSTriggerHandler();

    /**
     * Runs for every subclass, so a state receives ISOSTriggerListener callbacks as soon as it is
     * constructed.
     */
    protected MotionBaseState(MotionManager motionManager) {
        mMotionManager = motionManager;
        mSOSTriggerHandler.registerHandler();
        mSOSTriggerHandler.mapCallbackInterface(this);
    }

    /**
     * Returns null in the base class; MotionManager.getStatus forwards whatever the current state
     * returns here.
     */
    public MotionState getStatus() {
        return null;
    }

    /**
     * Minimum gap in milliseconds between accelerometer samples that MotionManager processes; the
     * default of 10000 is 10 seconds.
     */
    public int getTimeDelay() {
        return 10000;
    }

    public int getSecondsBeforeNextState() {
        return 0;
    }

    public String getStatusLabel() {
        return LOGTAG;
    }

    /**
     * False makes MotionManager.onSensorChanged drop every accelerometer event while this state is
     * current.
     */
    public boolean phoneSensorState() { return false; }

    public void setStateDuringTime() {

    };

    public void uninit() {
        mSOSTriggerHandler.deregisterHandler();
    }

    /**
     * Each default transition handler logs an error and leaves the state machine unchanged.
     */
    public void onPanicButtonMotionDetected() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onPanicButtonMotionDetected]" + " - error : undefined transition");

    }

    public void onPanicButtonImmobility() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onPanicButtonImmobility]" + " - error : undefined transition");

    }

    /**
     * False makes MotionManager stop panic button movement detection on the next panic button
     * callback instead of forwarding it.
     */
    public boolean panicButtonSensorState() {
        return false;
    }

    public void onWatchWorn() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onWatchWorn]" + " - error : undefined transition");

    }

    public void onWatchNotWorn() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onWatchNotWorn]" + " - error : undefined transition");

    }

    public void onStopSleeping() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onStopSleeping]" + " - error : undefined transition");

    }

    public void onPhoneImmobility(boolean desktopModeActivated, boolean tooHighAngle) {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onPhoneImmobility]" + " - error : undefined transition");

    }

    public void onPhoneMotionDetected() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onPhoneMotionDetected]" + " - error : undefined transition");

    }

    public void onMotionActivated() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onMotionActivated]" + " - error : undefined transition");

    }

    public void onMotionDeactivated() {
        VeldaLiaLog.e(LOGTAG + " Status - " + getStatusLabel() + " [onMotionDeactivated]" + " - error : undefined transition");

    }

    /**
     * The base setStateDuringTime is empty, so only subclasses that override it react to trigger
     * mode updates.
     */
    public void onTriggerModesUpdate() {
        setStateDuringTime();
    }

    public void onTriggerModeEnabledOrDisabled(TriggerMode triggerMode) {
    }

    public void onEventLog(SOSTriggerEventLog _eventLog){
    }
}
