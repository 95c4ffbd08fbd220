/*
 * Relays Bluetooth events to one IBluetoothListener as Android messages, whose what field is a
 * BluetoothEvent ordinal. fireEvent queues a message only while a listener is mapped.
 * handleMessage later casts obj according to the event type and calls the matching listener
 * method. The remaining methods forward registration, scanning, status queries and SCO requests to
 * the BluetoothManager singleton, passing this handler where the manager needs to know the caller.
 */
package com.veldalia.bluetoothmgr

import android.bluetooth.le.ScanResult
import android.os.Looper
import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class BluetoothHandler : HandlerBase {

    /**
     * The ordinals serve as message codes between fireEvent and handleMessage, so reordering or
     * inserting constants changes the numbers senders must pass as what.
     */
    enum class BluetoothEvent {
        STATUS_CHANGED,
        DEVICE_STATUS_CHANGED,
        SCAN_RESULT
    }

    private var callbackInterface: IBluetoothListener? = null

    constructor() : super()

    constructor(looper: Looper) : super(looper)

    /**
     * Replaces any earlier listener; passing null stops delivery of both queued and future
     * messages.
     */
    fun mapCallbackInterface(callbackInterface: IBluetoothListener?) {
        this.callbackInterface = callbackInterface
    }

    fun isBluetoothOn() = BluetoothManager.get().isBluetoothOn()
    fun bluetoothPermissionEnabled() = BluetoothManager.get().bluetoothPermissionEnabled()

    override fun deregisterHandler() {
        // Messages still pending are ignored once the listener is cleared
        callbackInterface = null
        BluetoothManager.get().unregisterHandler(this)
    }

    fun isBluetoothHeadsetConnected(): Boolean =
        BluetoothManager.get().isBluetoothHeadsetConnected()

    override fun fireEvent(what: Int, obj: Any?, arg1: Int, arg2: Int) {
        // Events fired before a listener is mapped are dropped, not buffered.
        if (callbackInterface != null) {
            sendMessage(obtainMessage().apply {
                this.what = what
                this.obj = obj
                this.arg1 = arg1
                this.arg2 = arg2
            })
        }
    }

    override fun handleMessage(msg: Message) {
        callbackInterface?.let {
            when (msg.what) {
                BluetoothEvent.STATUS_CHANGED.ordinal -> it.onBluetoothStatusChanged()
                // Senders must put a BluetoothDeviceEvent in obj for this code and a ScanResult
                // for SCAN_RESULT, or the cast throws on the handler thread.
                BluetoothEvent.DEVICE_STATUS_CHANGED.ordinal -> it.onBluetoothDeviceEvent(msg.obj as BluetoothDeviceEvent)
                BluetoothEvent.SCAN_RESULT.ordinal -> it.onBLEScanResult(msg.obj as ScanResult)
                else -> VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what})")
            }
        }

    }

    override fun registerHandler() {
        BluetoothManager.get().registerHandler(this)
    }

    fun startBLEScan() {
        BluetoothManager.get().startBLEScan(this)
    }

    fun stopBLEScan() {
        BluetoothManager.get().stopBLEScan(this)
    }

    fun screenIsOff() {
        BluetoothManager.get().screenIsOff()
    }

    fun setSCOOn() {
        // Unlike the other forwarding methods, the SCO calls return quietly if the manager
        // singleton has not been instantiated, rather than calling get().
        if (!BluetoothManager.isInstantiated()) return
        BluetoothManager.get().setSCOOn()
    }

    fun setSCOOff() {
        if (!BluetoothManager.isInstantiated()) return
        BluetoothManager.get().setSCOOff()
    }
}
