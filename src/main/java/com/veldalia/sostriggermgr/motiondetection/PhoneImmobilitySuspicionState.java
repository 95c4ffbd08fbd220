/*
 * Holds the phone in immobility suspicion for a fixed 45 seconds, driven by a one-second timer
 * that moves to the immobility state once elapsed time reaches the limit. Phone motion returns to
 * phone monitoring, a watch-not-worn report leaves for that state, and immobility reports only
 * notify listeners. Security-rule and panic-button handlers are registered for the state's life;
 * uninit deregisters both and stops the timer.
 */
package com.veldalia.sostriggermgr.motiondetection;

import android.os.Looper;

import com.veldalia.panicbutton.pbmanager.PanicButtonHandler;
import com.veldalia.securityrulemgr.SecurityRulesHandler;
import com.veldalia.utils.LightweightTimer;
import com.veldalia.utils.VeldaLiaLog;

public class PhoneImmobilitySuspicionState extends MotionBaseState {
    private static final int SOUND_INTERVAL = 1000;
    /**
     * Static, so every instance shares this duration; only setStateDuringTime sets it, in
     * milliseconds.
     */
    private static int stateDuringTime;
    /**
     * Milliseconds elapsed since the timer started, advanced by one interval per tick.
     */
    private int mTimeFromTheBeginingOfTheState = 0;
    private final SecurityRulesHandler mSecurityRulesHandler = new SecurityRulesHandler();
    private final PanicButtonHandler mPanicButtonHandler = new PanicButtonHandler();
    private LightweightTimer mTimer;

    public PhoneImmobilitySuspicionState(MotionManager motionManager) {
        super(motionManager);

        mSecurityRulesHandler.registerHandler();

        setStateDuringTime();
        mPanicButtonHandler.registerHandler();

        mTimer = new LightweightTimer(SOUND_INTERVAL, () -> {
            // Looper.prepare throws if the thread already has a Looper, so it is called only when
            // the timer's thread has none.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            mTimeFromTheBeginingOfTheState += SOUND_INTERVAL;
            // With a 45000 ms limit and a 1000 ms interval, the 45th tick triggers the move.
            if (mTimeFromTheBeginingOfTheState >= stateDuringTime) {
                mMotionManager.goToState(MotionState.IMMOBILITY);
            }
        });
        mTimer.start();
    }

    @Override
    public void onWatchNotWorn() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onWatchNotWorn");
        // Stops the timer before leaving, so its ticks no longer count toward the immobility move.
        mTimer.stop();
        mMotionManager.goToState(MotionState.WATCH_NOT_WORN);
    }

    @Override
    public void onPhoneMotionDetected() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneMotionDetected");
        mMotionManager.notifyMotionStatusChanged();
        mMotionManager.goToState(MotionState.PHONE_MONITORING);
    }

    @Override
    public void onPhoneImmobility(boolean rfRuleDesktopNetwork, boolean rfRuleHasWatch) {
        mMotionManager.notifyMotionStatusChanged();
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneImmobility");
    }

    @Override
    public void onMotionDeactivated() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onMotionDeactivated");
        mMotionManager.goToState(MotionState.OFF);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.PHONE_IMMOBILITY_SUSPICION;
    }

    @Override
    public String getStatusLabel() {
        return "PHNSUSP";
    }

    @Override
    public int getTimeDelay() {
        return SOUND_INTERVAL;
    }

    @Override
    public int getSecondsBeforeNextState() {
        // For example, after 10 ticks (45000 - 10000) / 1000 gives 35 seconds.
        return (stateDuringTime - mTimeFromTheBeginingOfTheState) / 1000;
    }

    @Override
    public void setStateDuringTime() {
        stateDuringTime = 45000;
    }

    @Override
    public boolean panicButtonSensorState() {
        return false;
    }

    @Override
    public boolean phoneSensorState() {
        return true;
    }

    @Override
    public void uninit() {
        super.uninit();
        mSecurityRulesHandler.deregisterHandler();
        mPanicButtonHandler.deregisterHandler();
        mTimer.stop();
    }
}
