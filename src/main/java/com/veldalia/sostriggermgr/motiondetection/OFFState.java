/*
 * Idle state of the motion state machine: it reports OFF, ignores accelerometer samples, and on
 * activation moves to the first monitoring state that matches the manager's motion mode.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.utils.VeldaLiaLog;

public class OFFState extends MotionBaseState {
    public OFFState(MotionManager motionManager) {
        super(motionManager);
    }

    public MotionState getStatus() {
        return MotionState.OFF;
    }

    public boolean phoneSensorState() { return false; }

    public String getStatusLabel() {
        return "OFF";
    }

    public void onMotionActivated() {
        VeldaLiaLog.i("State Machine - " + LOGTAG + " Status - " + getStatusLabel() + " onMotionActivated");

        // Any other mode, including a mode of 0 that was never set, goes to panic button
        // monitoring.
        if (mMotionManager.motionMode() == MotionManager.MOTION_PHONE_ONLY_MODE || mMotionManager.motionMode() == MotionManager.MOTION_PHONE_AND_PB_MODE) {
            mMotionManager.goToState(MotionState.PHONE_MONITORING);

        } else {
            mMotionManager.goToState(MotionState.PANIC_BUTTON_MONITORING);

        }

    }


}
