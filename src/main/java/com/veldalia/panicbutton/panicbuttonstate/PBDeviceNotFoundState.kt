/*
 * Has the same scanning lifecycle and transitions as the lost-device state: it scans from
 * initState to leavingState, moves to Connecting when a device is found, and moves to Disconnected
 * when the trigger mode becomes 0. It adds onNewDeviceAcceptedbyUser, which sends the machine back
 * to Scanning.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBDeviceNotFoundState : PBBaseState() {

    override val LOGTAG: String = "PBDeviceNotFoundState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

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
        // A value of 0 is the only one that exits; any other trigger mode leaves scanning running.
        if (pbTriggerMode.toInt() == 0) {
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
        }
    }

    override fun onDeviceFound(deviceAddress: String) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceFound]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceFound", "")
        this.deviceAddress = deviceAddress
        PanicButtonManager.get().goToState(deviceAddress, PBState.Connecting)
    }

    override fun onNewDeviceAcceptedbyUser() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status -${getStatusLabel()} [onNewDeviceAcceptedbyUser]")
        sendLogToServer(METHOD_TYPE_INPUT, "onNewDeviceAcceptedbyUser", "")
        // Uses the stored deviceAddress field, which onDeviceFound sets only if a device was found
        // on this object first.
        PanicButtonManager.get().goToState(deviceAddress, PBState.Scanning)
    }

    override val state get() = PBState.DeviceNotFound

}
