/*
 * Waits while disconnected and leaves only when PanicButtonManager reports the trigger mode as
 * enabled, checking on entry and on every trigger mode change.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBDisconnectedState : PBBaseState() {

    override val LOGTAG: String = "PBDisconnectedState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state get() = PBState.Disconnected

    override fun initState() {
        // Checking on entry means the state moves on at once if the trigger mode is already
        // enabled.
        checkTriggerModes()
    }

    override fun onPBTriggerModeChanged(pbTriggerMode: Byte) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $pbTriggerMode")
        // The byte itself is not inspected; the manager's current trigger mode decides.
        checkTriggerModes()
    }

    override fun onBluetoothStatus(isBLEEnabled: Boolean) {
        // Bluetooth status changes are ignored in this state
    }

    /**
     * With the trigger mode enabled, goes to Scanning when Bluetooth is on and to
     * BluetoothDisabled otherwise; with it disabled, nothing changes.
     */
    private fun checkTriggerModes() {
        if (PanicButtonManager.get().isPanicButtonTriggerModeEnabled()) {

            if (PanicButtonManager.get().isBluetoothEnabled()) {
                PanicButtonManager.get().goToState(deviceAddress, PBState.Scanning)
            } else {
                PanicButtonManager.get().goToState(deviceAddress, PBState.BluetoothDisabled)
            }
        }
    }

}
