/*
 * Keeps Bluetooth scanning running while this state is active, starting it in initState and
 * stopping it in leavingState. Each input handler logs the event to the server and then asks
 * PanicButtonManager for a transition: a found device leads to Connecting, a connection success to
 * Connected, and a trigger mode of 0 to Disconnected.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBDeviceLostState : PBBaseState() {

    override val LOGTAG: String = "PBDeviceLostState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state get() = PBState.DeviceLost

    override fun initState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "startScan", "")
        PanicButtonManager.get().startScan()
    }

    override fun leavingState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopScan", "")
        PanicButtonManager.get().stopScan()
    }

    override fun onPBTriggerModeChanged(pbTriggerMode: Byte) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $pbTriggerMode")
        // Only a trigger mode of exactly 0 leaves the state; any other value is logged and
        // scanning continues.
        if (pbTriggerMode.toInt() == 0) {
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
        }
    }

    override fun onDeviceFound(deviceAddress: String) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceFound]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceFound", "")
        // The address is stored on this state before the transition, so a later
        // onDeviceConnectionSuccess on this object targets the found device.
        this.deviceAddress = deviceAddress
        PanicButtonManager.get().goToState(deviceAddress, PBState.Connecting)
    }

    override fun onDeviceConnectionSuccess() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionSuccess]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionSuccess", "")
        PanicButtonManager.get().goToState(deviceAddress, PBState.Connected)
    }

}
