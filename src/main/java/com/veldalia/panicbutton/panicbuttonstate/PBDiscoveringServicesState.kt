/*
 * Runs GATT service discovery on a connected device and retries on timeout. Each attempt starts an
 * 8000 ms timer and calls discoverServices on the manager's GATT object for the address. The
 * attempt count lives in the manager's numberOfInitMap rather than on this state. Discovered
 * services lead to InitializingMode, a closed connection to DeviceLost, and a trigger mode of 0 or
 * a spent retry budget to Disconnecting.
 */
package com.veldalia.panicbutton.panicbuttonstate

import android.annotation.SuppressLint
import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

class PBDiscoveringServicesState : PBBaseState() {

    override val LOGTAG: String = "PBDiscoveringServicesState"

    init {
        VeldaLiaLog.v("PanicButtonManager state : ${getStatusLabel()}")
    }

    override val state get() = PBState.DiscoveringServices

    override fun initState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer", "")
        // The counter is kept across entries, so repeated visits share one set of attempts.
        if (PanicButtonManager.get().numberOfInitMap[deviceAddress] == null) PanicButtonManager.get().numberOfInitMap[deviceAddress] = 0
        // The first attempt runs right away. With a fresh count of 0 it becomes 1; the first
        // timeout makes a second attempt and sets 2; the next timeout gives up.
        discoverServices()
    }

    override fun leavingState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer", "")
        PanicButtonManager.get().stopTimer(deviceAddress)
    }

    override fun onPBTriggerModeChanged(pbTriggerMode: Byte) {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onPBTriggerModeChanged]")
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $pbTriggerMode")
        if (pbTriggerMode.toInt() == 0) {
            // Goes through Disconnecting, whose initState calls disconnect, because the connection
            // is still open here.
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnecting)
        }
    }

    override fun onTimerFired() {
        // A timeout with no onServicesDiscovered means another attempt, or giving up once the
        // count reaches 2.
        discoverServices()
    }

    override fun onDeviceConnectionClosed() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onDeviceConnectionClosed]")
        sendLogToServer(METHOD_TYPE_INPUT, "onDeviceConnectionClosed", "")
        PanicButtonManager.get().goToState(deviceAddress, PBState.DeviceLost)
    }

    override fun onServicesDiscovered() {
        VeldaLiaLog.i("State Machine - PanicButtonManager Status - ${getStatusLabel()} [onServicesDiscovered]")
        sendLogToServer(METHOD_TYPE_INPUT, "onServicesDiscovered", "")
        PanicButtonManager.get().goToState(deviceAddress, PBState.InitializingMode)
    }

    // Retries service discovery on each timer tick, giving up after 2 attempts
    @SuppressLint("MissingPermission")
    private fun discoverServices() {
        val numberOfInitialisation = PanicButtonManager.get().numberOfInitMap[deviceAddress] ?: 0

        if (numberOfInitialisation < 2) {
            // The GATT object is fetched only for logging. If it is null, the discoverServices
            // call below is skipped, but the timer and the count still advance, so that attempt is
            // spent waiting for the timeout.
            val gatt = PanicButtonManager.get().getGatt(deviceAddress)
            VeldaLiaLog.v("PanicButtonManager - Discover Gatt Services, device name : ${gatt?.device?.name}")
            sendLogToServer(METHOD_TYPE_OUTPUT, "discoverServices", "")
            PanicButtonManager.get().startTimer(deviceAddress, 8000L)
            PanicButtonManager.get().getGatt(deviceAddress)?.discoverServices()
            PanicButtonManager.get().numberOfInitMap[deviceAddress] = (PanicButtonManager.get().numberOfInitMap[deviceAddress]
                    ?: 0) + 1
        } else {
            // Resetting to 0 lets a later entry for this address start with two fresh attempts.
            PanicButtonManager.get().numberOfInitMap[deviceAddress] = 0
            VeldaLiaLog.e("PanicButtonManager - Max number of initializing reached : Disconnect from button")
            PanicButtonManager.get().goToState(deviceAddress, PBState.Disconnecting)
        }

    }

}
