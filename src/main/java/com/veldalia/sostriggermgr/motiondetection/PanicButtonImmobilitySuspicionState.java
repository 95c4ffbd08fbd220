/*
 * Counts down after the panic button stays still. The constructor registers for button detection,
 * reads the countdown length and starts a timer. Each tick adds 1000 ms to the elapsed time and
 * moves to IMMOBILITY once the length is reached. Button motion notifies and returns to button
 * monitoring, phone events are ignored, and deactivation goes OFF. uninit deregisters button
 * detection and stops the timer.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.LightweightTimer;
import com.veldalia.utils.VeldaLiaLog;

/**
 * Countdown after the panic button stayed still: its motion returns to button monitoring,
 * otherwise the countdown ends in IMMOBILITY.
 */
public class PanicButtonImmobilitySuspicionState extends MotionBaseState {
    private static final int TICK_INTERVAL = 1000;
    private int stateDuringTime;
    private int mTimeFromTheBeginingOfTheState = 0;
    private final LightweightTimer mTimer;

    public PanicButtonImmobilitySuspicionState(MotionManager motionManager) {
        super(motionManager);
        mMotionManager.registerToPanicButtonDetection();
        // This must run before the timer is created, because every tick compares the elapsed time
        // with stateDuringTime; a length of 0 ends the countdown on the first tick.
        setStateDuringTime();
        mTimer = new LightweightTimer(TICK_INTERVAL, () -> {
            mTimeFromTheBeginingOfTheState += TICK_INTERVAL;
            // With a 30-second pre-alert, stateDuringTime is 30000, and the thirtieth tick brings
            // the elapsed time to 30000, which triggers the move.
            if (mTimeFromTheBeginingOfTheState >= stateDuringTime) {
                mMotionManager.goToState(MotionState.IMMOBILITY);
            }
        });
        mTimer.start();
    }

    @Override
    public void onPanicButtonMotionDetected() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPanicButtonMotionDetected");
        mMotionManager.notifyMotionStatusChanged();
        mMotionManager.goToState(MotionState.PANIC_BUTTON_MONITORING);
    }

    @Override
    public void onPanicButtonImmobility() {
        mMotionManager.notifyMotionStatusChanged();
    }

    @Override
    public void onPhoneImmobility(boolean desktopModeActivated, boolean tooHighAngle) {
    }

    @Override
    public void onPhoneMotionDetected() {
    }

    @Override
    public void onMotionDeactivated() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onMotionDeactivated");
        mMotionManager.goToState(MotionState.OFF);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.PANIC_BUTTON_SUSPICION;
    }

    @Override
    public String getStatusLabel() {
        return "PBSUSP";
    }

    @Override
    public int getTimeDelay() {
        return TICK_INTERVAL;
    }

    @Override
    public int getSecondsBeforeNextState() {
        // Integer division rounds down: after 12 ticks of a 30000 ms countdown, (30000 - 12000) /
        // 1000 gives 18.
        return (stateDuringTime - mTimeFromTheBeginingOfTheState) / 1000;
    }

    /** The pre-alert time of the button's trigger mode. */
    @Override
    public void setStateDuringTime() {
        // Motion mode 2 takes the pre-alert time of the phone-and-button mode, and any other mode
        // takes the button-only one; the value is multiplied by 1000 to match the millisecond
        // ticks.
        TriggerMode triggerMode = mMotionManager.motionMode() == 2 ?
                TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY : TriggerMode.PANIC_BUTTON_IMMOBILITY;
        stateDuringTime = mSOSTriggerHandler.getTriggerModePreAlertTime(triggerMode) * 1000;
    }

    @Override
    public boolean panicButtonSensorState() {
        return true;
    }

    @Override
    public boolean phoneSensorState() {
        return false;
    }

    @Override
    public void uninit() {
        super.uninit();
        mMotionManager.deregisterToPanicButtonDetection();
        mTimer.stop();
    }
}
