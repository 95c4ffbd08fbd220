/*
 * Handles a device while Bluetooth is off. Turning Bluetooth back on moves it to Scanning, and an
 * off report falls through to the base class, which sends it to BluetoothDisabled again.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBBluetoothDisabledState : PBBaseState() {

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override fun onBluetoothStatus(bluetoothEnabled: Boolean) {
        if (bluetoothEnabled) {
            VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [bluetoothEnabled]")
            sendLogToServer(METHOD_TYPE_INPUT, "onBluetoothStatus", "")
            PanicButtonManager.get().goToState(deviceAddress, PBState.Scanning)
        } else {
            super.onBluetoothStatus(bluetoothEnabled)
        }
    }

    override fun onPBTriggerModeChanged(triggerMode: Byte) {
        // Only trigger mode 0 moves to Disconnected; any other value is ignored with no log or
        // report.
        if (triggerMode == 0.toByte()) {
            VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
            sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $triggerMode")

            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
        }
    }
    override val state: PBState
        get() = PBState.BluetoothDisabled
}
