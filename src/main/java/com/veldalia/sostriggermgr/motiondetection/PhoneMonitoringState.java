/*
 * Watches the phone's motion and, after a run of immobility reports spanning the configured
 * pre-alert time, leaves for a suspicion state in motion mode 1 or for panic-button monitoring in
 * any other mode. It counts immobility reports against the duration divided by the acquisition
 * delay, and shortens that delay for short durations so enough reports fit. It stores on the
 * motion manager the wall-clock time when immobility began, and clears it to -1 on motion, on
 * watch-not-worn and on deactivation. In motion mode 2, the panic button handler is told not to
 * use button motion while this state is built, and again on uninit.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.panicbutton.pbmanager.PanicButtonHandler;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaLog;

public class PhoneMonitoringState extends MotionBaseState {

    /**
     * The duration in milliseconds, once setStateDuringTime has run.
     */
    private int totalTimeOfState;
    private int numberOfImmobilityDetected = 0;
    private int numberOfPhoneMotionDetected = 0;
    /**
     * Milliseconds between acquisitions, reported through getTimeDelay; setStateDuringTime may
     * lower it.
     */
    private int delayBetweenTwoAcquisitions = 5000;

    private final PanicButtonHandler panicButtonHandler = new PanicButtonHandler();


    public PhoneMonitoringState(MotionManager motionManager) {
        super(motionManager);
        setStateDuringTime();
        MotionManager.get().setTimeSinceImmobility(-1L);

        if (mMotionManager.motionMode() == 2) {
            panicButtonHandler.usePanicButtonMotion(false);
            panicButtonHandler.enableOrDisableMode();
        }
    }

    @Override
    public void onPhoneMotionDetected() {
        MotionManager.get().setTimeSinceImmobility(-1L);

        mMotionManager.notifyMotionStatusChanged();
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneMotionDetected");
        numberOfImmobilityDetected = 0;

        // Capped at 3; this count drives no transition here.
        if (numberOfPhoneMotionDetected != 3) {
            numberOfPhoneMotionDetected++;
            VeldaLiaLog.d("Phone Movement detected number : " + numberOfPhoneMotionDetected);
        }
    }

    @Override
    public void onPhoneImmobility(boolean rfRuleDesktopNetwork, boolean rfRuleHasWatch) {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneImmobility");
        mMotionManager.notifyMotionStatusChanged();
        numberOfPhoneMotionDetected = 0;

        // Only the first report of a run stamps the start time, so it marks when immobility began.
        if (numberOfImmobilityDetected <= 0)
            MotionManager.get().setTimeSinceImmobility(System.currentTimeMillis());

        // For example, 60000 ms with a 5000 ms delay gives a limit of 11: the first eleven reports
        // increment the count and the twelfth, about 60 s in, leaves the state.
        if (numberOfImmobilityDetected < ((totalTimeOfState / delayBetweenTwoAcquisitions) - 1)) {
            numberOfImmobilityDetected++;
            VeldaLiaLog.i("Immobility detected number : " + numberOfImmobilityDetected);

        } else {
            if (mMotionManager.motionMode() == 1) {
                // In mode 1, both RF rule flags must hold to choose desktop suspicion; otherwise
                // plain immobility suspicion follows.
                if (rfRuleDesktopNetwork && rfRuleHasWatch) {
                    mMotionManager.goToState(MotionState.PHONE_DESKTOP_SUSPICION);
                } else {
                    mMotionManager.goToState(MotionState.PHONE_IMMOBILITY_SUSPICION);
                }
            } else {
                mMotionManager.goToState(MotionState.PANIC_BUTTON_MONITORING);
            }
        }
    }

    @Override
    public void onMotionDeactivated() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onMotionDeactivated");
        MotionManager.get().setTimeSinceImmobility(-1L);
        mMotionManager.goToState(MotionState.OFF);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.PHONE_MONITORING;
    }

    @Override
    public String getStatusLabel() {
        return "PHNMON";
    }

    @Override
    public int getTimeDelay() {
        return delayBetweenTwoAcquisitions;
    }

    @Override
    public void onWatchNotWorn() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onWatchNotWorn");
        mMotionManager.goToState(MotionState.WATCH_NOT_WORN);
        MotionManager.get().setTimeSinceImmobility(-1L);
    }

    @Override
    public int getSecondsBeforeNextState() {
        if (numberOfImmobilityDetected != 0) {
            // For example, four reports with a 5000 ms delay and a 60000 ms total leave (60000 -
            // 20000) / 1000 = 40 seconds.
            return (totalTimeOfState - (delayBetweenTwoAcquisitions * numberOfImmobilityDetected)) / 1000;
        } else {
            return totalTimeOfState / 1000;
        }
    }

    @Override
    public void setStateDuringTime() {
        totalTimeOfState = mMotionManager.motionMode() == 2 ?
                //If phone and PB, put the phone segment of the SOS trigger mode in monitoring state after half the timeout of the SOS trigger mode
                mSOSTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY)/2 :
                mSOSTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.PHONE_IMMOBILITY);

        // The trigger-mode time is in seconds; this converts it to milliseconds for the ratio
        // below.
        totalTimeOfState *= 1000;

        // Keep at least five acquisitions over the state duration
        if (totalTimeOfState / delayBetweenTwoAcquisitions <= 5) {
            // For example, 20 s gives 20000 / 5000 = 4, so the delay drops to 4000 ms; 60 s gives
            // 12 and keeps 5000 ms.
            delayBetweenTwoAcquisitions = totalTimeOfState / 5;
        }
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
        // Leaves button motion switched off on exit, matching what the constructor sets in mode 2.
        panicButtonHandler.usePanicButtonMotion(false);
        panicButtonHandler.enableOrDisableMode();
    }
}
