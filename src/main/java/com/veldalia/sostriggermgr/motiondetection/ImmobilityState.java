/*
 * Handles events once immobility is confirmed. Phone motion leads to PHONE_MONITORING and panic
 * button motion to PANIC_BUTTON_MONITORING, the watch coming off leads to WATCH_NOT_WORN, and
 * deactivation leads to OFF. Further immobility reports from either sensor keep this state and
 * only ask the manager to notify, with no state change.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.utils.VeldaLiaLog;

/**
 * Immobility confirmed: the trigger listeners raise the alert. Motion of the phone or of the
 * button starts monitoring again; deactivation goes OFF.
 */
public class ImmobilityState extends MotionBaseState {

    public ImmobilityState(MotionManager motionManager) {
        super(motionManager);
    }

    @Override
    public void onPhoneMotionDetected() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneMotionDetected");
        mMotionManager.goToState(MotionState.PHONE_MONITORING);
    }

    @Override
    public void onPhoneImmobility(boolean desktopModeActivated, boolean tooHighAngle) {
        mMotionManager.notifyMotionStatusChanged();
    }

    @Override
    public void onPanicButtonMotionDetected() {
        mMotionManager.goToState(MotionState.PANIC_BUTTON_MONITORING);
    }

    @Override
    public void onPanicButtonImmobility() {
        mMotionManager.notifyMotionStatusChanged();
    }

    @Override
    public void onWatchNotWorn() {
        mMotionManager.goToState(MotionState.WATCH_NOT_WORN);
    }

    @Override
    public void onMotionDeactivated() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onMotionDeactivated");
        mMotionManager.goToState(MotionState.OFF);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.IMMOBILITY;
    }

    @Override
    public String getStatusLabel() {
        return "IMMO";
    }

    /**
     * True for every motion mode except 1. phoneSensorState below is true for every mode except 3,
     * so in mode 1 only the phone reports active, in mode 3 only the button does, and in any other
     * mode both do.
     */
    @Override
    public boolean panicButtonSensorState() {
        return mMotionManager.motionMode() != 1;
    }

    @Override
    public boolean phoneSensorState() {
        return mMotionManager.motionMode() != 3;
    }
}
