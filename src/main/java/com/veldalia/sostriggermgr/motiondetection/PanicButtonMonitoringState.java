/*
 * Tracks the panic button's motion while the state machine is in panic-button monitoring. It moves
 * to panic-button suspicion after a run of button-immobility reports, and in motion mode 2 it
 * returns to phone monitoring after two phone-motion reports in a row. The constructor registers
 * for panic button detection, sizes the immobility window and switches the handler to use button
 * motion; uninit deregisters and re-applies the handler mode. Each counter is reset by the
 * opposite event, so only uninterrupted runs count toward a transition.
 */
package com.veldalia.sostriggermgr.motiondetection;

import com.veldalia.panicbutton.pbmanager.PanicButtonHandler;
import com.veldalia.panicbutton.pbmanager.PanicButtonManager;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.VeldaLiaLog;

public class PanicButtonMonitoringState extends MotionBaseState {

    private int secondsOfImmobilityBeforeSuspicionState;
    /**
     * Counts consecutive phone-motion reports; onPhoneImmobility resets it to zero.
     */
    private int numberOfPhoneMotionDetected = 0;
    private int numberOfButtonMotionDetected = 0;
    private int numberOfButtonImmobilityDetected = 0;

    private final PanicButtonHandler mPanicButtonHandler = new PanicButtonHandler();

    public PanicButtonMonitoringState(MotionManager motionManager) {
        super(motionManager);

        mMotionManager.registerToPanicButtonDetection();
        setStateDuringTime();

        mPanicButtonHandler.usePanicButtonMotion(true);
        mPanicButtonHandler.enableOrDisableMode();
    }

    @Override
    public void onPhoneMotionDetected() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneMotionDetected");
        // Phone motion only matters when phone and panic button are both in use; in any other mode
        // this state ignores it.
        if(mMotionManager.motionMode() == 2) {
            mMotionManager.notifyMotionStatusChanged();
            // The first report raises the count from 0 to 1; the second, with no immobility in
            // between, leaves for phone monitoring.
            if (numberOfPhoneMotionDetected != 1) {
                numberOfPhoneMotionDetected++;
                VeldaLiaLog.d("Phone Movement detected number : " + numberOfPhoneMotionDetected);
            }
            else
                mMotionManager.goToState(MotionState.PHONE_MONITORING);
        }
    }

    @Override
    public void onPhoneImmobility(boolean rfRuleDesktopNetwork, boolean rfRuleHasWatch) {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onPhoneImmobility");
        numberOfPhoneMotionDetected = 0;
    }

    @Override
    public void onPanicButtonMotionDetected() {
        mMotionManager.notifyMotionStatusChanged();
        numberOfButtonImmobilityDetected = 0;
        // The count stops at 3 and feeds no transition in this state.
        if (numberOfButtonMotionDetected != 3) {
            numberOfButtonMotionDetected++;
            VeldaLiaLog.d("PB Movement detected number : " + numberOfButtonMotionDetected);
        }
    }

    @Override
    public void onPanicButtonImmobility() {
        mMotionManager.notifyMotionStatusChanged();
        numberOfButtonMotionDetected = 0;
        // The window is the configured seconds in milliseconds divided by the button's
        // movement-control timeout, which must be nonzero. For example, 60 s with a 2000 ms
        // timeout gives 30: the first thirty reports increment the count and the 31st consecutive
        // report moves to suspicion.
        if (numberOfButtonImmobilityDetected < (secondsOfImmobilityBeforeSuspicionState * 1000 / PanicButtonManager.get().getMovementControlTimeout())) {
            numberOfButtonImmobilityDetected++;
            VeldaLiaLog.d("PB Immobility detected number : " + numberOfButtonImmobilityDetected);

        } else {
            mMotionManager.goToState(MotionState.PANIC_BUTTON_SUSPICION);
        }
    }

    @Override
    public void onMotionDeactivated() {
        VeldaLiaLog.i("State Machine - MotionBaseState Status - " + getStatusLabel() + " onMotionDeactivated");
        mMotionManager.goToState(MotionState.OFF);
    }

    @Override
    public MotionState getStatus() {
        return MotionState.PANIC_BUTTON_MONITORING;
    }

    @Override
    public String getStatusLabel() {
        return "PBMON";
    }

    @Override
    public int getTimeDelay() {
        return 2000;
    }

    @Override
    public int getSecondsBeforeNextState() {
        // Subtracts the immobility report count from the configured seconds rather than measuring
        // elapsed time.
        return secondsOfImmobilityBeforeSuspicionState - numberOfButtonImmobilityDetected;
    }

    @Override
    public void setStateDuringTime() {
        // The value is in seconds; for example, a pre-alert time of 120 in mode 2 gives 60.
        secondsOfImmobilityBeforeSuspicionState = mMotionManager.motionMode() == 2 ?
                //If phone and PB, put the PB segment of the SOS trigger mode in suspicion state after half the timeout of the SOS trigger mode
                mSOSTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY) / 2 :
                mSOSTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.PANIC_BUTTON_IMMOBILITY);
    }

    @Override
    public boolean panicButtonSensorState() {
        return true;
    }

    @Override
    public boolean phoneSensorState() {
        // The phone sensor stays in use unless motion mode is 3.
        return mMotionManager.motionMode() != 3;
    }

    @Override
    public void uninit() {
        super.uninit();
        mMotionManager.deregisterToPanicButtonDetection();
        mPanicButtonHandler.enableOrDisableMode();
    }
}
