/*
 * Connects to a device with up to three attempts. initState reports and starts a connection plus a
 * 5000 ms timer. A closed connection increments tryNumber and reruns initState while it is at most
 * 3, and otherwise moves to ConnectionFailed. Success moves to Connected, a timer expiry moves to
 * Disconnecting, and trigger mode 0 moves to Disconnected.
 */
package com.veldalia.panicbutton.panicbuttonstate

import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBConnectingState : PBBaseState() {

    override val LOGTAG = "PBConnectingState"

    /**
     * Counts connection attempts for this instance, starting at 1 for the first one; it is also
     * reported in the Connect log.
     */
    private var tryNumber: Int = 1

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state: PBState
        get() = PBState.Connecting

    override fun initState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "Connect", "try number : $tryNumber")
        PanicButtonManager.get().connect(deviceAddress)
        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer", "")
        PanicButtonManager.get().startTimer(deviceAddress, 5000)
    }

    override fun leavingState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer", "")
        PanicButtonManager.get().stopTimer(deviceAddress)
    }

    override fun onDeviceConnectionClosed() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionClosed]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionClosed", "")

        tryNumber += 1
        VeldaLiaLog.d("onDeviceConnectionClosed attempt: $tryNumber ")

        // Example: the first close makes tryNumber 2 and retries, and the second makes it 3 and
        // retries. The third makes it 4 and moves on, so at most three connect calls are made.
        if (tryNumber <= 3) {
            initState() //Restart
        } else {
            PanicButtonManager.get().goToState(deviceAddress, PBState.ConnectionFailed)
        }
    }

    override fun onDeviceConnectionSuccess() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionSuccess]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionSuccess", "")
        PanicButtonManager.get().goToState(deviceAddress, PBState.Connected)
    }

    override fun onPBTriggerModeChanged(triggerMode: Byte) {
        // Any other trigger mode is ignored with no log or report.
        if (triggerMode == 0.toByte()) {
            VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
            sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $triggerMode")
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnected)
        }
    }

    override fun onTimerFired() {
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "")

        PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnecting)
    }
}
