/*
 * Takes one connected panic button from discovered services to a usable session. On entry it
 * starts a timeout and asks the GATT connection for a detection-enable write, the button
 * notification, the three axis notifications and a write to the connection-control characteristic.
 * Four boolean flags, cleared at the start of each request pass, record which descriptor-write
 * callbacks reported GATT_SUCCESS, and onDescriptorWrite moves to Ready once all four are set. A
 * failed write for any tracked characteristic sends the device back to DiscoveringServices. A
 * timeout or a trigger-mode change sends it to Disconnecting, a closed connection sends it to
 * DeviceLost, and leavingState stops the timer that initState started.
 */
package com.veldalia.panicbutton.panicbuttonstate

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService

import com.veldalia.panicbutton.pbmanager.PBConstants
import com.veldalia.panicbutton.pbmanager.PanicButtonManager
import com.veldalia.utils.VeldaLiaLog

/**
 * This state enables the notifications of the panic button's characteristics
 * and goes to the Ready state once all the descriptor writes have succeeded.
 */
class PBInitializingModeState : PBBaseState() {
    override val LOGTAG = "PBInitializingModeState"
    /**
     * There is one flag per notification this state waits for: X axis, Y axis, Z axis and button.
     * Each turns true only on a GATT_SUCCESS descriptor write for its characteristic, and Ready
     * needs all four, so a missing service leaves its flags false until the timer ends the state.
     */
    private var mAxisXDescriptorWrite = false
    private var mAxisYDescriptorWrite = false
    private var mAxisZDescriptorWrite = false
    private var mButtonDescriptorWrite = false

    init {
    VeldaLiaLog.v("PanicButtonManager state :" + this.getStatusLabel() + " ");
    }

    override val state: PBState
        get() = PBState.InitializingMode

    /**
     * Clearing all four flags makes each request pass start from nothing, so flags set during an
     * earlier call cannot combine with the callbacks of a new pass.
     */
    private fun resetCharacteristicWriteBooleans() {
        mAxisXDescriptorWrite = false
        mAxisYDescriptorWrite = false
        mAxisZDescriptorWrite = false
        mButtonDescriptorWrite = false
    }

    /**
     * Requests the notifications of the characteristics of the discovered services
     */
    private fun setAllCharacteristicNotifications() {
        // reset the write flags before requesting the notifications
        resetCharacteristicWriteBooleans()

        // get services from the gatt
        var services: List<BluetoothGattService>? =
            PanicButtonManager.get().getGatt(deviceAddress)?.services

        // protection from error
        if (services == null) {
            // With no connection or no service list the loop runs zero times, so no request is
            // sent and no flag can become true; the state then leaves only on the timer or another
            // event.
            services = ArrayList()
        }

        // loop through the services
        for (service in services) {
            // Services are matched by UUID, and any service other than these three is ignored. For
            // the simple service, enableForDetect writes the detection configuration first. Then
            // notification is requested on the press/release characteristic, whose callback is
            // matched on CHAR_DETECTION_NOTIFY in onDescriptorWrite and sets the button flag.
            if (service.uuid == PBConstants.SERVICE_VSN_SIMPLE_SERVICE) {
                VeldaLiaLog.d("PanicButtonManager onServicesDiscovered - VSN Simple Service Discovered")
                sendLogToServer(METHOD_TYPE_OUTPUT, "enableForDetect", "")
                // enable for detect
                PanicButtonManager.get().enableForDetect(
                    PanicButtonManager.get().getGatt(deviceAddress),
                    service.getCharacteristic(PBConstants.CHAR_DETECTION_CONFIG)
                )
                sendLogToServer(METHOD_TYPE_OUTPUT, "setCharacteristic", "Button Press/Release")
                PanicButtonManager.get().getGatt(deviceAddress)?.let {
                    PanicButtonManager.get().setCharacteristicNotification(
                        it,
                        service.getCharacteristic(PBConstants.CHAR_DETECTION_NOTIFY), true
                    )
                }
            } else if (service.uuid == PBConstants.SERVICE_VSN_ACCELEROMETER_SERVICE) {
                VeldaLiaLog.d("PanicButtonManager onServicesDiscovered - VSN accelerometer Service Discovered")
                sendLogToServer(METHOD_TYPE_OUTPUT, "setCharacteristic", "Axis X Detection")
                // Notifications are requested for X, then Y, then Z. Because each axis has its own
                // flag, readiness does not depend on which callback arrives first.
                PanicButtonManager.get().getGatt(deviceAddress)?.let {
                    PanicButtonManager.get().setCharacteristicNotification(
                        it,
                        service.getCharacteristic(PBConstants.AXIS_X_DETECTION_NOTIFY), true
                    )
                }

                sendLogToServer(METHOD_TYPE_OUTPUT, "setCharacteristic", "Axis Y Detection")
                PanicButtonManager.get().getGatt(deviceAddress)?.let {
                    PanicButtonManager.get().setCharacteristicNotification(
                        it,
                        service.getCharacteristic(PBConstants.AXIS_Y_DETECTION_NOTIFY), true
                    )
                }
                sendLogToServer(METHOD_TYPE_OUTPUT, "setCharacteristic", "Axis Z Detection")
                PanicButtonManager.get().getGatt(deviceAddress)?.let {
                    PanicButtonManager.get().setCharacteristicNotification(
                        it,
                        service.getCharacteristic(PBConstants.AXIS_Z_DETECTION_NOTIFY), true
                    )
                }

            } else if (service.uuid == PBConstants.CONNECTION_CONTROL_SERVICE) {
                VeldaLiaLog.d("PanicButtonManager onServicesDiscovered - VSN connection controle Service Discovered")
                sendLogToServer(METHOD_TYPE_OUTPUT, "setCharacteristic", "Panic Button Delays")
                // The connection-control write sends a fixed eight-byte value. No flag here tracks
                // its result, so it does not gate the move to Ready.
                PanicButtonManager.get().writeCharacteristic(
                    PanicButtonManager.get().getGatt(deviceAddress),
                    service.getCharacteristic(PBConstants.CONNECTION_INTERVAL_LATENCY_CHARACTERISTIC),
                    byteArrayOf(64.toByte(),
                                0.toByte(),
                                80.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                133.toByte(),
                                2.toByte())
                )
            }
        }
    }

    /**
     * The timer starts before any request is issued, so the whole initialization, including every
     * descriptor callback, is bounded by the 15000 value passed here; onTimerFired then moves to
     * Disconnecting.
     */
    override fun initState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "startTimer", "")
        PanicButtonManager.get().startTimer(deviceAddress, 15000.toLong())
        // enable the characteristics on the device
        setAllCharacteristicNotifications()
    }

    /**
     * Stops the timer that initState started for the same deviceAddress.
     */
    override fun leavingState() {
        sendLogToServer(METHOD_TYPE_OUTPUT, "stopTimer", "")
        PanicButtonManager.get().stopTimer(deviceAddress)
    }

    /**
     * Dispatches on the UUID of the descriptor's characteristic; a descriptor of any other
     * characteristic only reaches the final readiness check. A success sets the matching flag, and
     * any other status goes straight to DiscoveringServices. For example, once X, Y and button
     * have succeeded, a Z success makes all four flags true and triggers Ready, while a Z write
     * with any non-success status goes to DiscoveringServices instead.
     */
    override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onSetCharacteristic]"
        )
        // AXIS X
        if (descriptor.getCharacteristic().uuid == PBConstants.AXIS_X_DETECTION_NOTIFY) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VeldaLiaLog.v("onDescriptorWrite, Axis X Detection, GATT_SUCCESS")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Axis X Detection, GATT_SUCCESS"
                )
                mAxisXDescriptorWrite = true
            } else {
                VeldaLiaLog.e("onDescriptorWrite, Axis X Detection, status : $status")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Axis X Detection, status : $status"
                )
                PanicButtonManager.get()
                    .goToState(deviceAddress, PBState.DiscoveringServices)
            }
        } else if (descriptor.getCharacteristic().uuid == PBConstants.AXIS_Y_DETECTION_NOTIFY) { // AXIS Y
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VeldaLiaLog.v("onDescriptorWrite, Axis Y Detection, GATT_SUCCESS")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Axis Y Detection, GATT_SUCCESS"
                )
                mAxisYDescriptorWrite = true
            } else {
                VeldaLiaLog.e("onDescriptorWrite, Axis Y Detection, status : $status")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Axis Y Detection, status : $status"
                )
                PanicButtonManager.get().goToState(
                    deviceAddress,
                    PBState.DiscoveringServices
                )
            }// AXIS Z
        } else if (descriptor.getCharacteristic().uuid == PBConstants.AXIS_Z_DETECTION_NOTIFY) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VeldaLiaLog.v("onDescriptorWrite, Axis Z Detection, GATT_SUCCESS")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Axis Z Detection, GATT_SUCCESS"
                )
                mAxisZDescriptorWrite = true
            } else {
                VeldaLiaLog.e("onDescriptorWrite, Axis Z Detection, status : $status")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Axis Z Detection, status : $status"
                )
                PanicButtonManager.get().goToState(
                    deviceAddress,
                    PBState.DiscoveringServices
                )
            }// BUTTON
        } else if (descriptor.getCharacteristic().uuid == PBConstants.CHAR_DETECTION_NOTIFY) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VeldaLiaLog.v("onDescriptorWrite, Button Press/Relase, GATT_SUCCESS")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Button Press/Release, GATT_SUCCESS"
                )
                mButtonDescriptorWrite = true
            } else {
                VeldaLiaLog.e("onDescriptorWrite, Button Press/Relase, status : $status")
                sendLogToServer(
                    METHOD_TYPE_INPUT,
                    "onSetCharacteristic",
                    "onSetCharacteristic, Button Press/Release, status : $status"
                )
                PanicButtonManager.get().goToState(
                    deviceAddress,
                    PBState.DiscoveringServices
                )
            }
        }

        // if all writes are true, then go to the ready state.
        if (mAxisXDescriptorWrite && mAxisYDescriptorWrite && mAxisZDescriptorWrite && mButtonDescriptorWrite) {   // init done
            // This device's numberOfInitMap entry is reset to 0 only on full success, just before
            // the move to Ready.
            PanicButtonManager.get().numberOfInitMap.put(deviceAddress, 0)
            PanicButtonManager.get().goToState(deviceAddress, PBState.Ready)
        }
    }

    /**
     * A closed connection during initialization goes to DeviceLost rather than being retried here.
     */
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

    /**
     * Any trigger mode ends initialization through Disconnecting; the byte is only logged, and
     * unlike Ready this state does not branch on its value.
     */
    override fun onPBTriggerModeChanged(mode: Byte) {
        VeldaLiaLog.i(
            "State Machine - PanicButtonManager Status - "
                    + getStatusLabel() + " [onPBTriggerModeChanged]"
        )
        sendLogToServer(METHOD_TYPE_INPUT, "onPBTriggerModeChanged", "param = $mode")
        PanicButtonManager.get().goToState(deviceAddress,
                PBState.Disconnecting
        )
        return
    }

    /**
     * This runs when the four flags are not all set before the timeout from initState, and the
     * device is disconnected instead of retried.
     */
    override fun onTimerFired() {
        sendLogToServer(METHOD_TYPE_INPUT, "onTimerFired", "")
        PanicButtonManager.get()
            .goToState(deviceAddress, PBState.Disconnecting)
    }
}
