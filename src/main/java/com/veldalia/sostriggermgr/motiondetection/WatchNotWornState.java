/*
 * Waits for the watch to be worn again. The constructor sets the manager's time since immobility
 * to -1. Wearing the watch moves to PHONE_MONITORING, and deactivation goes OFF. Immobility,
 * motion, repeated not-worn and activation events are ignored.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.utils.VeldaLiaLog;

/**
 * The watch is off the wrist: no immobility is watched (MotionManager released the sensor) until
 * it is worn again, when monitoring starts over.
 */
public class WatchNotWornState extends MotionBaseState {

    public WatchNotWornState(MotionManager motionManager) {
        super(motionManager);
        MotionManager.get().setTimeSinceImmobility(-1L);
    }

    @Override
    public void onWatchWorn() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onWatchWorn");
        // Phone movement detection is registered first, and the state changes only afterwards, so
        // PHONE_MONITORING begins with detection already on.
        mMotionManager.registerToPhoneMovementDetection();
        mMotionManager.goToState(MotionState.PHONE_MONITORING);
    }

    @Override
    public void onWatchNotWorn() {
    }

    @Override
    public void onPhoneImmobility(boolean desktopModeActivated, boolean tooHighAngle) {
    }

    @Override
    public void onPhoneMotionDetected() {
    }

    @Override
    public void onMotionActivated() {
    }

    @Override
    public void onMotionDeactivated() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onMotionDeactivated");
        mMotionManager.goToState(MotionState.OFF);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.WATCH_NOT_WORN;
    }

    @Override
    public String getStatusLabel() {
        return "NOTWORN";
    }
}
