package com.veldalia.sostriggermgr.motiondetection;

/**
 * The same countdown as PhoneImmobilitySuspicionState, for a phone lying still on a desk while the
 * watch is worn (desktop mode of the alert rule).
 */
public class PhoneImmobilityOnDesktopSuspicionState extends PhoneImmobilitySuspicionState {

    public PhoneImmobilityOnDesktopSuspicionState(MotionManager motionManager) {
        super(motionManager);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.PHONE_DESKTOP_SUSPICION;
    }

    @Override
    public String getStatusLabel() {
        return "DESKSUSP";
    }
}
