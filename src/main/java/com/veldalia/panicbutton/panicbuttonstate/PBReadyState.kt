/*
 * Represents a fully initialized panic button. Entering the state requests the battery level, a
 * closed connection leads to DeviceLost, and a trigger-mode change either disconnects or restarts
 * service discovery.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBReadyState : PBBaseState() {
    override val LOGTAG = "PBReadyState"
    init {
        VeldaLiaLog.v("PanicButtonManager state : " + this.getStatusLabel())
    }

    override val state: PBState
        get() = PBState.Ready

    /**
     * Requests the battery level once on each entry; this class defines no handler for the reply.
     */
    override fun initState() {
    	sendLogToServer(METHOD_TYPE_OUTPUT, "getPBBattery", "")
        PanicButtonManager.get().requestBatteryLevel(deviceAddress)
    }

    override fun onDeviceConnectionClosed() {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onDeviceConnectionClosed]"
        )
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionClosed", "")
        PanicButtonManager.get().goToState(
            deviceAddress, PBState.DeviceLost
        )
    }

    override fun onPBTriggerModeChanged(mode: Byte) {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onPBTriggerModeChanged]"
        )
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $mode")
        // Mode 0 goes to Disconnecting, and any other value, for example 1, goes back to
        // DiscoveringServices.
        PanicButtonManager.get().goToState(
            deviceAddress,
            if (mode.toInt() == 0)
                PBState.Disconnecting
            else PBState.DiscoveringServices
        )
    }
}
