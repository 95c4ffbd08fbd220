/*
 * Supplies the default behaviour for every panic button state. Each event handler logs an
 * undefined-transition error locally and reports it to the server, and the state stays unchanged.
 * The exception is a Bluetooth-off event, which moves the device to BluetoothDisabled from any
 * state that does not override it. Subclasses override the handlers they accept and call
 * PanicButtonManager.goToState to move on, using the empty initState and leavingState hooks to
 * start and stop their timers, scans or connections. Every report goes through sendLogToServer,
 * which keeps a per-device sequence counter in the manager's shared logSequenceMap.
 */
package com.veldalia.panicbutton.panicbuttonstate

import android.bluetooth.BluetoothGattDescriptor

import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

/**
 * State superclass which will be overloaded by others
 */
open class PBBaseState {

    /**
     * Subclasses override this; getStatusLabel returns it, so it names the state in local log
     * lines and becomes tag2 of every server log.
     */
    open val LOGTAG = "PBBaseState"

    // Address of the device handled by this state, also used when sending logs to the server.
    var deviceAddress: String = ""

    /**
     * Values for the methodLogType argument of sendLogToServer; each ends up as the fourth field
     * of tag3.
     */
    val METHOD_TYPE_INPUT = "Input"
    val METHOD_TYPE_OUTPUT = "Output"
    val METHOD_TYPE_CHANGING_STATE = "GoToState"
    val METHOD_TYPE_ERROR = "Error"

    //A function that can be redefined in each child class
    open fun initState() { }
    open fun leavingState() { }

    //Some transitions will be common accross state
    open val state: PBState
        get() = PBState.BaseState

    /**
     * Default for an event the state does not accept: it is logged as an error and reported, and
     * the state is kept.
     */
    open fun onDeviceFound(deviceAddress: String) {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceFound] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceFound", "error : undefined transition")

    }
    open fun onDeviceNotFound() {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceNotFound] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceNotFound", "error : undefined transition")
    }
    open fun onDeviceConnectionClosed() {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionClosed] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionClosed", "error : undefined transition")
    }
    open fun onDeviceConnectionSuccess() {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionSuccess] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionSuccess", "error : undefined transition")
    }
    open fun onServicesDiscovered() {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onServicesDiscovered] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onServicesDiscovered", "error : undefined transition")
    }
    // The base implementation only logs, it does not change the state
    open fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDescriptorWrite] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onDescriptorWrite", "error : undefined transition")
    }

    open fun onPBTriggerModeChanged(triggerMode: Byte) {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "error : undefined transition")
    }
    open fun onNewDeviceAcceptedbyUser() {
        VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onNewDeviceAcceptedbyUser] - error : undefined transition")
        sendLogToServer(METHOD_TYPE_INPUT, "onNewDeviceAcceptedbyUser", "error : undefined transition")
    }
    open fun onTimerFired() {
        VeldaLiaLog.e("Timer fired while in state ${getStatusLabel()}")
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "error : Timer fired")
    }

    open fun onBluetoothStatus(bluetoothEnabled: Boolean) {

        //Go to StateBluetoothDisabled whatever the state we're in
        if (!bluetoothEnabled) {
            VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onBluetoothStatus - Bluetooth Disabled]")
            sendLogToServer(METHOD_TYPE_INPUT, "onBluetoothStatus", "Bluetooth Disabled")
            // Uses this state's deviceAddress, which stays empty until a subclass or caller
            // assigns it.
            PanicButtonManager.get().goToState(deviceAddress, PBState.BluetoothDisabled)
        } else {
            VeldaLiaLog.e("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onBluetoothStatus - Bluetooth Enabled] - error : undefined transition")
            sendLogToServer(METHOD_TYPE_INPUT, "onBluetoothStatus", "Bluetooth Enabled - error : undefined transition")
        }
    }

    /**
     * The only default handler that reports with an empty log text and writes no local error line.
     */
    open fun onBatteryLevelAcquired()
    {
        sendLogToServer(METHOD_TYPE_INPUT, "onBatteryLevelAcquired", "")
    }

    //A function that can be redefined in each child class
    open fun getStatusLabel (): String {
        return LOGTAG
    }


    //Send to the server all the method that changed the state
    fun sendLogToServer(methodLogType:String, methodName:String, log:String){

        VeldaLiaLog.d("sendLogToServer deviceAddress: $deviceAddress, methodLogType: $methodLogType, methodName: $methodName, log: $log")

        if (deviceAddress.isNotEmpty()) {

            // Once the real deviceAddress is known, move the sequence counter stored under the empty key to it
            if(PanicButtonManager.get().logSequenceMap[""] != null) {
                // If deviceAddress already had its own counter, it is overwritten by the
                // carried-over value.
                PanicButtonManager.get().logSequenceMap[deviceAddress] = PanicButtonManager.get().logSequenceMap[""] ?: 0
                PanicButtonManager.get().logSequenceMap.remove("")
            }
        }
        // Increments before reading, so the first log for an address gets localId 1. Example: the
        // empty key holds 2, the address is X and X has no entry; the move gives X=2, this line
        // makes it 3, and localId is 3.
        PanicButtonManager.get().logSequenceMap.put(deviceAddress, (PanicButtonManager.get().logSequenceMap[deviceAddress] ?: 0) + 1)
        val localId = PanicButtonManager.get().logSequenceMap[deviceAddress] ?: 0
        val batteryCategory = PanicButtonManager.get().getBattery(deviceAddress)
        //Construction of the method log message
        val msgClientLogReq = MsgClientLogReq()
        msgClientLogReq.tag1("PanicButton2")
        msgClientLogReq.tag2(getStatusLabel())
        // Fields are joined by semicolons with a trailing one, e.g. "3;X;<battery
        // category>;Input;onDeviceFound;error : undefined transition;".
        msgClientLogReq.tag3("$localId;$deviceAddress;$batteryCategory;$methodLogType;$methodName;$log;")
        msgClientLogReq.localId(localId)
        PanicButtonManager.get().gatewayClientHandler.sendMessage(msgClientLogReq)
    }
}
