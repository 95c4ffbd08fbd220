/*
 * Recovers from a failed connection by scanning again: initState starts a scan and a 5000 ms
 * timer, and leavingState stops both. A found device becomes this state's deviceAddress and moves
 * it to Connecting. A user accepting a new device moves to Scanning, trigger mode 0 moves to
 * Disconnected, and a timer expiry moves to Disconnecting.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBConnectionFailedState : PBBaseState() {
    override val LOGTAG = "PBConnectionFailedState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state: PBState
        get() = PBState.ConnectionFailed

    override fun initState(){
        sendLogToServer(METHOD_TYPE_OUTPUT, "startScan","")
        PanicButtonManager.get().startScan()
        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer","")
        // This timer and the stop in leavingState are both keyed by the empty address, not
        // deviceAddress, so the two calls must keep using the same key.
        PanicButtonManager.get().startTimer("", 5000)
    }

    override fun leavingState(){
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer","")
        PanicButtonManager.get().stopTimer("")
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopScan","")
        PanicButtonManager.get().stopScan()
    }

    override fun onDeviceFound(deviceAddress:String) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceFound]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceFound","")
        // Stored before the transition so that later logs and handlers in this state carry the
        // found address.
        this.deviceAddress = deviceAddress
        PanicButtonManager.get().goToState(deviceAddress, PBState.Connecting)
    }

    override fun onNewDeviceAcceptedbyUser() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status -${getStatusLabel()} [onNewDeviceAcceptedbyUser]")
        sendLogToServer(METHOD_TYPE_INPUT, "onNewDeviceAcceptedbyUser","")
        PanicButtonManager.get().goToState(deviceAddress, PBState.Scanning)
    }

    override fun onPBTriggerModeChanged(triggerMode: Byte) {
        // Unlike the other states, every trigger mode is logged and reported here, but only 0
        // causes a transition.
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $triggerMode")
        if(triggerMode == 0.toByte()){
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
        }
    }

    override fun onTimerFired() {
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "goToState(PBState.Disconnecting) for device address ${deviceAddress})")

        PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnecting)
    }
}
