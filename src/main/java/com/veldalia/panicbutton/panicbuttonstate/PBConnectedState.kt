/*
 * Handles a newly connected device by waiting one second before service discovery: initState
 * starts a 1000 ms timer, and onTimerFired then moves to DiscoveringServices. A closed connection
 * moves to DeviceLost, and trigger mode 0 moves to Disconnecting.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBConnectedState : PBBaseState() {

    override val LOGTAG = "PBConnectedState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state: PBState
        get() = PBState.Connected

    override fun initState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer", "")
        PanicButtonManager.get().startTimer(deviceAddress, 1000) //Used for waiting 1s before asking for services discovery
    }

    override fun leavingState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer", "")
        // Leaving resets this device's entry in the manager's numberOfInitMap to 0, then stops the
        // timer started in initState.
        PanicButtonManager.get().numberOfInitMap.put(deviceAddress, 0)
        PanicButtonManager.get().stopTimer(deviceAddress)
    }

    override fun onDeviceConnectionClosed() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionClosed]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionClosed", "")

        PanicButtonManager.get().goToState(deviceAddress, PBState.DeviceLost)
    }

    override fun onPBTriggerModeChanged(triggerMode: Byte) {
        // Any other trigger mode is ignored with no log or report.
        if (triggerMode == 0.toByte()) {
            VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
            sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $triggerMode")
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnecting)
        }
    }

    override fun onTimerFired() {
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "")

        PanicButtonManager.get().goToState(deviceAddress, PBState.DiscoveringServices) //The 1s wait is over, ask for services discovery
    }
}
