/*
 * Looks for a panic button. Entering clears the another-button-found flag, then starts a scan and
 * a 60000 timeout, and leaving stops both. A found device is recorded and moved to Connecting, a
 * timeout or an explicit not-found report goes to DeviceNotFound, and a trigger mode of 0 goes to
 * Disconnected.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBScanningState : PBBaseState() {
    override val LOGTAG = "PBScanningState"
    init {
        VeldaLiaLog.v("PanicButtonManager state : " + this.getStatusLabel())
    }

    override val state: PBState
        get() = PBState.Scanning

    override fun initState() {
        PanicButtonManager.get().setAnotherPanicButtonFound(false)

        sendLogToServer(METHOD_TYPE_OUTPUT, "startScan", "")
        PanicButtonManager.get().startScan()

        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer", "")
        // This timer is keyed with the same argument that leavingState passes to stopTimer, so the
        // two must be changed together.
        PanicButtonManager.get().startTimer("", 60000.toLong())
    }

    /**
     * Undoes both parts of initState, stopping the timer first and then the scan.
     */
    override fun leavingState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer", "")
        PanicButtonManager.get().stopTimer("")

        sendLogToServer(METHOD_TYPE_OUTPUT, "stopScan", "")
        PanicButtonManager.get().stopScan()
    }

    override fun onDeviceConnectionSuccess() {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onDeviceConnectionSuccess]"
        )
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionSuccess", "")
        PanicButtonManager.get().goToState(
            deviceAddress,
            PBState.Connected
        )
    }

    /**
     * The parameter shadows the field. Copying it into this.deviceAddress lets later handlers of
     * this instance, such as onDeviceConnectionSuccess, use the found address.
     */
    override fun onDeviceFound(deviceAddress: String) {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onDeviceFound]"
        )
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceFound", "")
        this.deviceAddress = deviceAddress
        PanicButtonManager.get().goToState(
            deviceAddress, PBState.Connecting
        )
    }

    override fun onDeviceNotFound() {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onDeviceNotFound]"
        )
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceNotFound", "")
        PanicButtonManager.get().goToState(
            deviceAddress, PBState.DeviceNotFound
        )
    }

    /**
     * Only mode 0 acts, moving to Disconnected; any other value is logged and scanning continues.
     */
    override fun onPBTriggerModeChanged(mode: Byte) {
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $mode")
        if (mode.toInt() == 0) {
            VeldaLiaLog.i(
                "State Machine - PanicButtonManager Status - "
                        + getStatusLabel() + " [onPBTriggerModeChanged]"
            )
            PanicButtonManager.get().goToState(deviceAddress,
                    PBState.Disconnected)
        }
    }

    /**
     * Reusing onDeviceNotFound makes a timeout follow the same path as an explicit not-found
     * report, including its log lines.
     */
    override fun onTimerFired() {
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "")
        // scanning took too long
        onDeviceNotFound()
    }
}
