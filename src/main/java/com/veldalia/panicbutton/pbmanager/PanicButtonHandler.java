/*
 * Bridges panic button events from PanicButtonManager to up to three listeners: a status callback,
 * a movement and immobility listener, and a Bluetooth device list listener. The manager calls
 * fireEvent. fireEvent drops any event whose listener is not set, and otherwise packs the tag,
 * object and two ints into a Message and queues it. handleMessage later decodes the tag back to a
 * PanicButtonEvent and calls the matching listener. Each listener has its own field and setter,
 * and the remaining methods forward queries and commands to the PanicButtonManager singleton.
 */
package com.veldalia.panicbutton.pbmanager;

import android.os.Message;

import com.veldalia.base.HandlerBase;
import com.veldalia.panicbutton.panicbuttonstate.PBBatteryLevelCategory;
import com.veldalia.panicbutton.panicbuttonstate.PBState;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.utils.VeldaLiaLog;

import java.util.List;

import kotlin.Pair;

public class PanicButtonHandler extends HandlerBase {

    /**
     * Event tags carried in Message.what; fireEvent and handleMessage compare these int values,
     * not the ordinals.
     */
    public enum PanicButtonEvent {
        STATUS_CHANGED(0),
        IMMOBILITY_DETECTED(1),
        MOVEMENT_DETECTED(2),
        BLUETOOTH_DEVICE_LIST_REFRESHED(3),
        UNKNOWN(99);

        private final int value;

        private PanicButtonEvent(int value) {
            this.value = value;
        }

        static int eventValue(PanicButtonEvent panicButtonEvent) {
            return panicButtonEvent.getValue();
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over all constants; a value with no match, for example 7, yields UNKNOWN,
         * which every switch in handleMessage ignores.
         */
        public static PanicButtonEvent fromValue(int value) {
            for (PanicButtonEvent pbEvent : PanicButtonEvent.values()) {
                if (pbEvent.getValue() == value) return pbEvent;
            }
            return UNKNOWN;
        }
    }



    private IPBListener mCbkInterface = null;
    private IPBImmobilityListener mImmobilityListener = null;
    private IVeldaLiaBluetoothDeviceListener mVeldaLiaBluetoothDeviceListener = null;

    @Override
    public void registerHandler() {
        PanicButtonManager.get().registerHandler(this);
    }

    @Override
    public void deregisterHandler() {
        // Only the status callback is cleared here; the immobility and Bluetooth listeners keep
        // their values.
        mCbkInterface = null;
        PanicButtonManager.get().unregisterHandler(this);
    }

    @Override
    public void
    fireEvent(int eventTag,
              Object paramObj,
              int param1Int,
              int param2Int) {
        // Since && binds tighter than ||, this reads as three alternatives, each pairing tags with
        // one listener: STATUS_CHANGED needs mCbkInterface, IMMOBILITY_DETECTED or
        // MOVEMENT_DETECTED needs mImmobilityListener, and BLUETOOTH_DEVICE_LIST_REFRESHED needs
        // the device listener. Any other tag, or a tag whose listener is null, is dropped without
        // queuing a message.
        if ( (eventTag == PanicButtonEvent.eventValue(PanicButtonEvent.STATUS_CHANGED)) && (mCbkInterface != null) ||
                        ( (eventTag == PanicButtonEvent.eventValue(PanicButtonEvent.IMMOBILITY_DETECTED)) ||
                          (eventTag == PanicButtonEvent.eventValue(PanicButtonEvent.MOVEMENT_DETECTED))  ) && (mImmobilityListener != null) ||
                ( eventTag == PanicButtonEvent.eventValue(PanicButtonEvent.BLUETOOTH_DEVICE_LIST_REFRESHED) && mVeldaLiaBluetoothDeviceListener != null) )

        {
            Message message = obtainMessage();
            message.what = eventTag;
            message.obj = paramObj;
            message.arg1 = param1Int;
            message.arg2 = param2Int;
            sendMessage(message);
        }
    }

    @Override
    public void
    handleMessage(Message message) {
        VeldaLiaLog.v("PanicButtonHandler.handleMessage - message to handle (value : " + message.what + ")");
        // Listeners are checked again here because one may have been cleared between fireEvent
        // queuing the message and its delivery.
        if (mCbkInterface != null) {
            switch (PanicButtonEvent.fromValue(message.what)) {

                case STATUS_CHANGED: {
                    // Unchecked cast: for STATUS_CHANGED the manager must pass a kotlin Pair of a
                    // String and a PBState, or this throws ClassCastException.
                    Pair<String, PBState> pairPbStatus = (Pair<String, PBState>) message.obj;
                    mCbkInterface.onPBStatusChanged(pairPbStatus.getFirst(), pairPbStatus.getSecond());
                    // Returns early, so the later blocks are skipped; neither of them matches
                    // STATUS_CHANGED anyway.
                    return;
                }

                default: {
                    //nothing to do
                }
            }

        }
        if (mImmobilityListener != null) {
            switch (PanicButtonEvent.fromValue(message.what)) {

                case IMMOBILITY_DETECTED: {
                    mImmobilityListener.onPBImmobilityDetected();
                    break;
                }
                case MOVEMENT_DETECTED: {
                    mImmobilityListener.onPBMovementDetected();
                    break;
                }

                default: {
                    //nothing to do
                }
            }

        }
        if (mVeldaLiaBluetoothDeviceListener != null) {
            switch (PanicButtonEvent.fromValue(message.what)) {
                case BLUETOOTH_DEVICE_LIST_REFRESHED: {
                    // For this event, obj must be a List of VeldaLiaBluetoothDevice.
                    List<VeldaLiaBluetoothDevice> scanResultList = (List<VeldaLiaBluetoothDevice>) message.obj;
                    mVeldaLiaBluetoothDeviceListener.onVeldaLiaBluetoothDeviceListRefreshed(scanResultList);
                    break;
                }
                default: {
                    //nothing to do
                }
            }
        }
    }

    // External Methods
    public void
    mapCallbackInterface(IPBListener cbkInterface) {
        mCbkInterface = cbkInterface;
    }

    public PBState
    getPBStatus() {
        return PanicButtonManager.get().getPBStatus();
    }

    public boolean
    isPanicButtonConnected() {
        // Checks the connection of the address stored in settings, not of any device found by a
        // scan.
        return PanicButtonManager.get().checkConnectionState(VeldaLiaSettingsProxy.panicButtonAddress());
    }

    public void
    requestBatteryLevel() {
        PanicButtonManager.get().requestBatteryLevel("");
    }

    public int
    getBattery() {
        return PanicButtonManager.get().getBattery("");
    }

    public void
    activateMovementDetection(IPBImmobilityListener listener) {
        // The listener is stored before activation so that fireEvent does not drop immobility or
        // movement events raised while the manager starts detection.
        mImmobilityListener = listener;
        PanicButtonManager.get().activateMovementDetection();
    }

    public void
    deactivateMovementDetection() {
        // Clearing first makes fireEvent drop any movement events the manager raises while
        // stopping.
        mImmobilityListener = null;
        PanicButtonManager.get().deactivateMovementDetection();
    }

    public List<VeldaLiaBluetoothDevice> getVeldaLiaBluetoothDeviceList() {
        return PanicButtonManager.get().getVeldaLiaBluetoothDeviceList();
    }

    public PBBatteryLevelCategory getBatteryLevelCategory() {
        return PanicButtonManager.get().getBatteryLevelCategory("");
    }

    public void newDeviceAccepted() {
        PanicButtonManager.get().newDeviceAccepted();
    }

    /**
     * Enable or disable panic button mode
     */
    public void enableOrDisableMode() {
        PanicButtonManager.get().enableOrDisableMode();
    }

    /**
     * Boolean to know if a second panic button has been found.
     * @return a boolean to know if a second panic button has been found.
     */
    public boolean anotherPanicButtonFound() {
        return PanicButtonManager.get().getAnotherPanicButtonFound();
    }

    public void usePanicButtonMotion(boolean use) {
        PanicButtonManager.get().setUsePanicButtonMotion(use);
    }

    public void registerVeldaLiaBluetoothDeviceListener(IVeldaLiaBluetoothDeviceListener listener) {
        // Makes the same registerHandler call as registerHandler(), so a caller that only needs
        // this listener need not call registerHandler as well.
        mVeldaLiaBluetoothDeviceListener = listener;
        PanicButtonManager.get().registerHandler(this);
    }

    public void deregisterVeldaLiaBluetoothDeviceListener() {
        // Makes the same unregisterHandler call as deregisterHandler, but leaves mCbkInterface and
        // mImmobilityListener set.
        mVeldaLiaBluetoothDeviceListener = null;
        PanicButtonManager.get().unregisterHandler(this);
    }

}
