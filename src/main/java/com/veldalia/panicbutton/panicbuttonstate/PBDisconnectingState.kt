/*
 * Requests a disconnect of the device and waits at most 3000 ms for it to close. Whichever comes
 * first, the timer firing or a connection closed event, moves the machine to Disconnected, as does
 * a trigger mode of 0. leavingState stops the timer for this address.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBDisconnectingState : PBBaseState() {

    override val LOGTAG: String = "PBDisconnectingState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state get() = PBState.Disconnecting

    override fun initState() {
        // deviceName holds the address and is passed to every manager call in this method.
        val deviceName = deviceAddress
        sendLogToServer(METHOD_TYPE_OUTPUT, "disconnect", "")
        // An already disconnected button is only logged as an error; disconnect and the timer
        // still run, so the state exits the same way either way.
        if (!PanicButtonManager.get().checkConnectionState(deviceName)) {
            sendLogToServer(METHOD_TYPE_ERROR, "disconnect", "Panic Button already disconnected")
            VeldaLiaLog.e("Panic Button already disconnected")
        }
        PanicButtonManager.get().disconnect(deviceName)
        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer", "")
        PanicButtonManager.get().startTimer(deviceName, 3000L)
    }

    override fun leavingState() {
        val deviceName = deviceAddress
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer", "")
        PanicButtonManager.get().stopTimer(deviceName)
    }

    override fun onPBTriggerModeChanged(pbTriggerMode: Byte) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $pbTriggerMode")
        // Trigger mode 0 skips the wait and goes straight to Disconnected.
        if (pbTriggerMode.toInt() == 0) {
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
        }
    }

    override fun onTimerFired() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onTimerFired]")
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "")
        // A timeout is handled like a confirmed close, so the machine reaches Disconnected even if
        // no close event arrives.
        PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
    }

    override fun onDeviceConnectionClosed() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionClosed]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionClosed", "")
        PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
    }

}
