/*
 * Keeps the app's Bluetooth Low Energy links to panic buttons and turns what the buttons send into
 * app events. It is a singleton that opens GATT connections, accepts callbacks only from
 * connections it still tracks in gattList, and routes each callback by device address to a
 * per-device state object in pbStateList. goToState swaps those state objects, publishes the
 * device list and status, and starts or stops the hourly battery timer. Characteristic and
 * descriptor writes are queued on ProcessQueueExecutor rather than issued inline. The enabled SOS
 * trigger modes are folded into the one-byte initButtonParam, which is written to the button and
 * also decides whether status notifications keep the device list.
 */
package com.veldalia.panicbutton.pbmanager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.veldalia.base.ManagerBase
import com.veldalia.bluetoothmgr.BluetoothDeviceEvent
import com.veldalia.bluetoothmgr.BluetoothHandler
import com.veldalia.bluetoothmgr.IBluetoothListener
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.veldalia.panicbutton.executor.ProcessQueueExecutor
import com.veldalia.panicbutton.executor.ReadWriteCharacteristic
import com.veldalia.panicbutton.panicbuttonstate.PBBaseState
import com.veldalia.panicbutton.panicbuttonstate.PBBatteryLevelCategory
import com.veldalia.panicbutton.panicbuttonstate.PBBluetoothDisabledState
import com.veldalia.panicbutton.panicbuttonstate.PBConnectedState
import com.veldalia.panicbutton.panicbuttonstate.PBConnectingState
import com.veldalia.panicbutton.panicbuttonstate.PBConnectionFailedState
import com.veldalia.panicbutton.panicbuttonstate.PBDeviceLostState
import com.veldalia.panicbutton.panicbuttonstate.PBDeviceNotFoundState
import com.veldalia.panicbutton.panicbuttonstate.PBDisconnectedState
import com.veldalia.panicbutton.panicbuttonstate.PBDisconnectingState
import com.veldalia.panicbutton.panicbuttonstate.PBDiscoveringServicesState
import com.veldalia.panicbutton.panicbuttonstate.PBInitializingModeState
import com.veldalia.panicbutton.panicbuttonstate.PBReadyState
import com.veldalia.panicbutton.panicbuttonstate.PBScanningState
import com.veldalia.panicbutton.panicbuttonstate.PBState
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.sostriggermgr.receivers.PanicButtonReceiver
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.util.Collections
import java.util.UUID

/**
 * Singleton that also acts as the IBluetoothListener for BluetoothHandler. init() registers it
 * through mapCallbackInterface(this), so scan results, adapter on/off changes and device events
 * arrive through the overrides below.
 */
class PanicButtonManager : ManagerBase(), IBluetoothListener {
    companion object {
        /**
         * The single manager. get() creates it on the first call, and isInstantiated() reports
         * whether that has happened without creating it.
         */
        private var instance: PanicButtonManager? = null

        @JvmStatic
        fun get(): PanicButtonManager {
            // The first caller pays for setup: instantiate() runs init() and then computes the
            // trigger-mode byte before the instance is returned.
            if (instance == null) instantiate()

            return instance!!
        }

        @JvmStatic
        fun isInstantiated(): Boolean {
            return instance != null
        }

        @JvmStatic
        private fun instantiate() {
            if (instance == null) {
                VeldaLiaLog.w("Instantiate PanicButtonManager")
                instance = PanicButtonManager()
                // init() runs before enableOrDisableMode() because init() seeds the first
                // PBDisconnectedState. A trigger-mode change computed here is then forwarded to
                // that state.
                instance?.init()
                // Initialize function for trigger Mode
                instance?.enableOrDisableMode()
            } else {
                VeldaLiaLog.e("PanicButtonManager.instantiate : instance already existing")
            }
        }
    }

    /**
     * These handlers are assigned only in the init block, and only when the constructing thread
     * has a Looper. The instance must therefore be created on such a thread, or any later access
     * to them throws UninitializedPropertyAccessException.
     */
    lateinit private var bluetoothHandler: BluetoothHandler
    lateinit private var sosTriggerHandler: SOSTriggerHandler
    lateinit private var panicButtonReceiver: PanicButtonReceiver
    /**
     * Filled once by init(). While the adapter is null, connect() and checkConnectionState()
     * return early.
     */
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set by onBLEScanResult when, in single-button mode, a V.ALRT device other than the stored
     * one shows up. Callers read and reset it through the getter and setter.
     */
    private var anotherPanicButtonFound: Boolean = false
    /**
     * Only affects computeInitButtonParam, where it decides the byte for the
     * PHONE_AND_PANIC_BUTTON_IMMOBILITY mode. Callers must call enableOrDisableMode (directly or
     * through activate/deactivateMovementDetection) for a change to reach the button.
     */
    private var usePanicButtonMotion: Boolean = false

    /**
     * Raised by any axis notification and cleared by the movement timer after each check, so each
     * timer period starts with a fresh flag.
     */
    private var panicButtonMovementDetected: Boolean = false
    private var movementControlTimer: LightweightTimer? = null

    private val actionDataResponse = "com.veldalia.panicbutton.ACTION_DATA_RESPONSE"

    /**
     * Public list of known buttons with their latest published state.
     * refreshVeldaLiaBluetoothDeviceInList keeps one entry per address, sorted by state in
     * descending order. notifyPBStatusChanged empties it whenever no panic-button trigger mode is
     * enabled.
     */
    val veldaLiaBluetoothDeviceList: MutableList<VeldaLiaBluetoothDevice> = Collections.synchronizedList(ArrayList<VeldaLiaBluetoothDevice>())

    /**
     * A worker thread started by init() if it is not already alive. Work is handed to it through
     * the static ProcessQueueExecutor.addProcess, not through this field.
     */
    private val processQueueExecutor = ProcessQueueExecutor()
    /**
     * One state object per bound device address, plus waiting states (PBDisconnectedState,
     * PBScanningState) whose address is empty. Lookups use firstOrNull, so the first match wins.
     * Broadcast loops iterate over a toTypedArray() copy so that a state calling goToState during
     * the loop cannot disturb the iteration.
     */
    private val pbStateList = Collections.synchronizedList(ArrayList<PBBaseState>())
    /**
     * GATT connections opened by connect(). Callbacks from a gatt that is not in this list are
     * dropped. connect() removes older entries for the same address before adding the new one.
     */
    private var gattList = Collections.synchronizedList(ArrayList<BluetoothGatt>())

    /**
     * One callback object is shared by every connection. Each handler first checks isGattInList,
     * so events from a gatt that connect() has replaced are ignored.
     */
    private val gattCallbacks = object : BluetoothGattCallback() {

        @SuppressLint("MissingPermission")
        override fun onCharacteristicChanged(gatt: BluetoothGatt,
                                             characteristic: BluetoothGattCharacteristic
        ) {
            if (isGattInList(gatt)) {
                VeldaLiaLog.v("onCharacteristicChanged")
                // Notifications from the detection and axis characteristics are decoded in
                // broadcastUpdate. Other UUIDs reach it and are ignored there.
                broadcastUpdate(gatt.device.address, actionDataResponse, characteristic.uuid.toString(), characteristic)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (isGattInList(gatt)) {
                // The battery level is read as an unsigned byte at offset 0, so the stored value
                // is in 0..255. The state is told the level has arrived before the status change
                // is published.
                if (characteristic.uuid == PBConstants.CHAR_BATTERY_LEVEL) {
                    batteryLevelMap[gatt.device.address] = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                    onBatteryLevelAcquired(gatt.device.address)
                    notifyPBStatusChanged(gatt.device.address)
                }
            }
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (isGattInList(gatt)) {
                // Only a successful write to the connection interval/latency characteristic is
                // logged; this handler does nothing else.
                if (characteristic.uuid == PBConstants.CONNECTION_INTERVAL_LATENCY_CHARACTERISTIC && status == BluetoothGatt.GATT_SUCCESS) {
                    VeldaLiaLog.v("onCharacteristicWrite, Connection Interval Latency set successful")
                }
            }
        }

        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (isGattInList(gatt)) {
                val device = gatt.device

                try {
                    when (newState) {
                        BluetoothGatt.STATE_CONNECTED -> {
                            VeldaLiaLog.d("Gatt callback - onConnectionStateChange STATE_CONNECTED")
                            // Remembering the connected address in settings is what lets
                            // onBLEScanResult, in single-button mode, tell this button apart from
                            // others.
                            VeldaLiaSettingsProxy.panicButtonAddress(device.address)
                            connectionSuccess(device.address)
                        }
                        BluetoothGatt.STATE_DISCONNECTED -> {
                            VeldaLiaLog.d("Gatt callback - onConnectionStateChange STATE_DISCONNECTED")
                            // The state is told first so it can react, then the gatt is
                            // disconnected and closed. The gatt object stays in gattList until
                            // connect() replaces it for the same address.
                            connectionClosed(device.address)
                            try {
                                gatt.disconnect()
                                gatt.close()
                            } catch (e: Exception) {
                                VeldaLiaLog.e(e.message)
                            }
                        }
                        else -> {
                            VeldaLiaLog.e("Gatt callback - onConnectionStateChange received unexpected bluetooth state")
                        }
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException raised while handling the state change is logged and
                    // the callback ends without reaching any state.
                    VeldaLiaLog.e(e.message)
                }
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorRead(
                gatt:BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status:Int
        ) {
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWrite(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
        ) {
            if (isGattInList(gatt)) {
                onDescriptorWriteReceived(gatt.device.address, descriptor, status)
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {

        }

        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (isGattInList(gatt)) {
                // On success, the app verification value is written to CHAR_APP_VERIFICATION. That
                // write is only queued, so the state's onServicesDiscovered can run before it
                // completes. If the service is missing, getGattChar throws; the exception is
                // logged here and the state is still informed.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    VeldaLiaLog.d("Gatt callback - onServicesDiscovered")
                    try {
                        val characteristic =
                            getGattChar(gatt, PBConstants.SERVICE_VSN_SIMPLE_SERVICE, PBConstants.CHAR_APP_VERIFICATION)
                        characteristic?.let {
                            appVerification(gatt, it, PBConstants.NEW_APP_VERIFICATION_VALUE)
                        }
                    } catch(e: Exception) {
                        VeldaLiaLog.e(e.message)
                    }

                    onServiceListDiscovered(gatt.device.address)
                } else {
                    // Failed discovery is handled like a lost link: the state hears the connection
                    // closed and the gatt is released.
                    VeldaLiaLog.e("onServicesDiscovered - No service found -> Close connection")
                    connectionClosed(gatt.device.address)
                    gatt.disconnect()
                    gatt.close()
                }
            }
        }
    }

    /**
     * One-byte encoding of the enabled trigger modes, kept up to date by computeInitButtonParam
     * and written to the button by enableForDetect. A value of 0x00 means no panic-button mode is
     * on (see isPanicButtonTriggerModeEnabled).
     */
    private var initButtonParam = byteArrayOf(0x00)
    /**
     * Created in init() with a 3600000 ms period. goToState starts it when a device becomes Ready
     * and stops it once no device can need battery reads.
     */
    private var batteryTimer: LightweightTimer? = null
    /**
     * Last battery level per address. goToState sets -1 on entering InitializingMode, getBattery
     * returns -1 for unknown addresses, and computeInitButtonParam swaps in an empty map when
     * every mode is off.
     */
    private var batteryLevelMap = Collections.synchronizedMap(LinkedHashMap<String, Int>())
    /**
     * One main-looper Handler per address with a pending timer. onTimerFired only acts while an
     * entry exists, which is how stopTimer cancels a timer that is already posted.
     */
    private var timerHandlerMap = Collections.synchronizedMap(LinkedHashMap<String, Handler>())

    /**
     * Period in ms of the movement check. Movement is judged per period, so at least one axis
     * notification is needed within 1000 ms to count as moving.
     */
    val movementControlTimeout = 1000      // for detection movement / no movement in 1000ms

    /**
     * The BluetoothHandler and SOSTriggerHandler are bound to the constructing thread's Looper.
     * With no Looper, none of the lateinit handlers is set.
     */
    init {
        val looper = Looper.myLooper()
        if (looper != null) {
            bluetoothHandler = BluetoothHandler(looper)
            sosTriggerHandler = SOSTriggerHandler(looper)
            panicButtonReceiver = PanicButtonReceiver()
        }
    }

    private fun acceptNewDevice() {
        // Every state, bound or waiting, is told that the user accepted a new device; each state
        // decides whether that concerns it.
        pbStateList.toTypedArray().forEach { s -> s.onNewDeviceAcceptedbyUser() }
    }

    private fun appVerification(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        writeCharacteristic(gatt, characteristic, value)
    }

    private fun bluetoothModeChanged(bluetoothStatus: Boolean) {
        pbStateList.toTypedArray().forEach { s -> s.onBluetoothStatus(bluetoothStatus) }
    }

    /**
     * Decodes a notification by UUID. On the detection characteristic, the first byte picks the
     * event: 0 release, 1 press, 4 fall, anything else UNKNOWN, and the event goes to the
     * PanicButtonReceiver with the device address. On an axis characteristic it only marks
     * movement and logs the value.
     */
    private fun broadcastUpdate(address: String, action: String, uuid: String, characteristic: BluetoothGattCharacteristic) {
        val data = characteristic.value

        if (uuid.equals(PBConstants.CHAR_DETECTION_NOTIFY.toString())) {
            var event: PanicButtonEvents = PanicButtonEvents.UNKNOWN
            // button detect has changed
            when (data[0].toInt()) {
                0 -> {
                    // button release
                    event = PanicButtonEvents.BUTTON_RELEASE
                }
                1 -> {
                    // button press
                    event = PanicButtonEvents.BUTTON_PRESS
                }
                4 -> {
                    event = PanicButtonEvents.FALL
                }
                else -> {
                    event = PanicButtonEvents.UNKNOWN
                }
            }
            // For example, data[0] = 1 logs BUTTON_PRESS and passes it on as a press from that
            // address.
            VeldaLiaLog.d("broadcastUpdate with value : "+uuid+" "+ "" + event)
            // Pass the event on to the panic button receiver
            panicButtonReceiver.manageEvent(event, address)
        }
        else if (uuid.equals(PBConstants.AXIS_X_DETECTION_NOTIFY.toString()) ||
                uuid.equals(PBConstants.AXIS_Y_DETECTION_NOTIFY.toString()) ||
                uuid.equals(PBConstants.AXIS_Z_DETECTION_NOTIFY.toString())) {

            // Set before decoding, so any axis notification counts as movement whatever its value.
            panicButtonMovementDetected = true

            // Two bytes, little-endian, each masked to avoid sign extension. For example, [0x34,
            // 0x12] gives 0x1234 = 4660, and [0xFF, 0x00] gives 255 rather than -1.
            val `val`: Int = ((data[1].toInt() and 0xFF) shl 8) or (data[0].toInt() and 0xFF)
            var axis = ""
            if (uuid.equals(PBConstants.AXIS_X_DETECTION_NOTIFY.toString())) {
                axis = "X: "
            }
            else if (uuid.equals(PBConstants.AXIS_Y_DETECTION_NOTIFY.toString())) {
                axis = "Y: "
            }
            else if (uuid.equals(PBConstants.AXIS_Z_DETECTION_NOTIFY.toString())) {
                axis = "Z: "
            } else {
                return
            }
            VeldaLiaLog.d("broadcastUpdate with value : "+ axis + `val`)
        }
    }

    /**
     * Overload used by the write paths: checks by the gatt's device address through the public
     * checkConnectionState.
     */
    private fun checkConnectionState(gatt: BluetoothGatt): Boolean {
        return checkConnectionState(gatt.device.address)

    }

    /**
     * Maps the enabled trigger modes to the button byte. With PRESS on: FALL gives 0x05,
     * IMMOBILITY (or PHONE_AND_PANIC_BUTTON_IMMOBILITY with usePanicButtonMotion) gives 0x11,
     * otherwise 0x01. With PRESS off: FALL gives 0x04, IMMOBILITY gives 0x10,
     * PHONE_AND_PANIC_BUTTON_IMMOBILITY gives 0x10 with motion and 0x01 without it, and none gives
     * 0x00.
     */
    private fun computeInitButtonParam(): Boolean {
        var params:Int = 0
        if (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_PRESS)) {
            // This 0x10 never survives, because each inner branch below overwrites it.
            params = 0x10
            if (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_FALL)) {
                params = 0x05
            } else if (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_IMMOBILITY)
                    || (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY) && usePanicButtonMotion) ) {
                params = 0x11
            } else {
                params = 0x01
            }
        } else {
            if (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_FALL)) {
                params = 0x04
            } else if (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PANIC_BUTTON_IMMOBILITY)) {
                params = 0x10
            } else if (sosTriggerHandler.isTriggerModeEnabled(TriggerMode.PHONE_AND_PANIC_BUTTON_IMMOBILITY)) {
                params = if (usePanicButtonMotion) 0x10 else 0x01
            } else {
                params = 0x00
                // With every panic-button mode off, stored battery levels are dropped by swapping
                // in a fresh empty map.
                batteryLevelMap = Collections.synchronizedMap(LinkedHashMap<String, Int> ())
            }
        }
        VeldaLiaLog.d("computeInitButtonParam - Init Button whith param : "+params.toString(16))
        // Returns true only when the byte actually changes. Two calls with the same enabled modes
        // give true and then false, so states are told about a change once.
        if (initButtonParam[0] != params.toByte()) {
            initButtonParam[0] = params.toByte()
            return true
        } else {
            return false
        }
    }

    private fun connectionClosed(address: String) {
        // Per-address forwarders like this reach only the first state bound to the address. If no
        // state matches, the event is dropped.
        pbStateList.firstOrNull {it.deviceAddress == address}?.onDeviceConnectionClosed()
    }

    private fun connectionSuccess(address: String) {
        pbStateList.firstOrNull {it.deviceAddress == address}?.onDeviceConnectionSuccess()
    }

    private fun deviceFound(address: String) {
        // Prefers a state already bound to this address, otherwise takes the first waiting state
        // with an empty address. This is how a scanning state picks up a newly seen button.
        pbStateList.firstOrNull {(it.deviceAddress) == address ||
                                    it.deviceAddress.isEmpty()}?.onDeviceFound(address)
    }

    private fun getGattChar(
            gatt: BluetoothGatt,
            serviceUuid: UUID,
            characteristicUuid: UUID
    ): BluetoothGattCharacteristic? {
        // getService returns null when the device lacks the service, and the call then fails with
        // a NullPointerException. Callers wrap this in try/catch.
        return gatt.getService(serviceUuid).getCharacteristic(characteristicUuid)
    }

    /**
     * Synchronized setup. It registers with BluetoothHandler, creates the battery timer, starts
     * the executor thread and seeds a waiting PBDisconnectedState with an empty address. The
     * adapter is fetched only on the first call, while bluetoothManager is still null.
     */
    @Synchronized
    private fun init() {
        // Initializes a Bluetooth adapter.
        if (bluetoothManager == null) {
            bluetoothManager =
                VeldaLiaAppContext.getContext()?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            if (bluetoothManager == null) return
            bluetoothAdapter = bluetoothManager!!.adapter
        }


        bluetoothHandler.registerHandler()
        bluetoothHandler.mapCallbackInterface(this)

        // Refresh Battery every hour
        batteryTimer = LightweightTimer(3600000) {
            var hasBatteryAcquired = false
            pbStateList.toTypedArray().forEach {
                if (it.state == PBState.Ready) {
                    requestBatteryLevel(it.deviceAddress)
                    hasBatteryAcquired = true
                }
            }
            if (!hasBatteryAcquired && !AppConfiguration.canUseMultiplePanicButtons()) {
                batteryTimer?.stop()
            }
        }

        if (!processQueueExecutor.isAlive) {
            processQueueExecutor.start()
        }

        // At start : disconnected
        pbStateList.add(PBDisconnectedState())
    }

    /**
     * Acceptance test used by every GATT callback.
     */
    private fun isGattInList(gatt:BluetoothGatt): Boolean {
        return gattList.contains(gatt)
    }

    private fun notifyPBStatusChanged(deviceAddress: String) {
        // STATUS_CHANGED carries the address and state of the first state bound to it. Nothing is
        // sent if no state has that address.
        val pBdevice = pbStateList.firstOrNull {it.deviceAddress == deviceAddress}
        pBdevice?.let {
            notify(PanicButtonHandler.PanicButtonEvent.STATUS_CHANGED,
                Pair(deviceAddress, it.state))
        }
        // While no panic-button trigger mode is enabled, each status change also empties the
        // device list and publishes the empty list.
        if (!isPanicButtonTriggerModeEnabled()) {
            veldaLiaBluetoothDeviceList.clear()
            notify(PanicButtonHandler.PanicButtonEvent.BLUETOOTH_DEVICE_LIST_REFRESHED,
                    veldaLiaBluetoothDeviceList)
        }
    }

    private fun onBatteryLevelAcquired(deviceAddress: String) {
        pbStateList.firstOrNull {it.deviceAddress == deviceAddress}?.onBatteryLevelAcquired()
    }

    private fun onDescriptorWriteReceived(
        deviceAddress: String,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        pbStateList.firstOrNull {it.deviceAddress == deviceAddress}
                ?.onDescriptorWrite(descriptor, status)
    }

    private fun onServiceListDiscovered(deviceAddress: String) {

        pbStateList.firstOrNull {it.deviceAddress == deviceAddress}?.onServicesDiscovered()
    }

    private fun onTimerFired(deviceAddress: String) {
        // The check drops callbacks whose timer stopTimer has cancelled. The entry is not removed
        // after firing, so it stays until the next stopTimer or startTimer for the address.
        if (timerHandlerMap[deviceAddress] != null) {
            VeldaLiaLog.d("onTimerFired : "+deviceAddress)
            pbStateList.firstOrNull {it.deviceAddress == deviceAddress}?.onTimerFired()
        }
    }

    /**
     * Updates the entry with the same address in place or appends a new one. With more than one
     * entry it re-sorts by state in descending order, then publishes the whole list on every call.
     */
    private fun refreshVeldaLiaBluetoothDeviceInList(device: VeldaLiaBluetoothDevice) {
        val deviceInList =
            veldaLiaBluetoothDeviceList
                .find {it.device.address == device.device.address }
        deviceInList?.let {
            it.device = device.device
            it.state = device.state
        } ?: run {
            veldaLiaBluetoothDeviceList.add(device)
        }

        if (veldaLiaBluetoothDeviceList.size > 1) {
            veldaLiaBluetoothDeviceList.sortByDescending { it -> it.state }
        }

        notify(PanicButtonHandler.PanicButtonEvent.BLUETOOTH_DEVICE_LIST_REFRESHED,
                veldaLiaBluetoothDeviceList)
    }

    private fun triggerModeChanged(buttonParam: Byte) {
        // Every state receives the new byte; a Ready state can use it to rewrite the button.
        pbStateList.toTypedArray().forEach { s -> s.onPBTriggerModeChanged(buttonParam) }
    }

    /**
     * Recomputes the trigger byte first, since usePanicButtonMotion may have changed. It then
     * starts the movement timer unless one is already running. Each time the timer fires, it emits
     * IMMOBILITY_DETECTED if no axis notification arrived since the last check; otherwise it
     * clears the flag and emits MOVEMENT_DETECTED.
     */
    fun activateMovementDetection() {
        VeldaLiaLog.d("activateMovementDetection")
        enableOrDisableMode()
        // start the movement detection only if it's not already running
        if (movementControlTimer != null) return
        movementControlTimer = LightweightTimer(movementControlTimeout) {
            val pbEvent: PanicButtonHandler.PanicButtonEvent
            if (!panicButtonMovementDetected) {
                VeldaLiaLog.i("No movement received from panic button during last " + movementControlTimeout + "ms")
                pbEvent = PanicButtonHandler.PanicButtonEvent.IMMOBILITY_DETECTED
            } else {
                VeldaLiaLog.d("PanicButton has moved in last " + movementControlTimeout + "ms")
                panicButtonMovementDetected = false
                pbEvent = PanicButtonHandler.PanicButtonEvent.MOVEMENT_DETECTED
            }
                notify(pbEvent)
            }

        VeldaLiaLog.i("PanicButton activateMovementDetection done")
        movementControlTimer?.start()
    }

    @SuppressLint("MissingPermission")
    fun checkConnectionState(deviceAddress: String): Boolean {
        if (bluetoothAdapter != null && deviceAddress != "") {
            val device = bluetoothAdapter?.getRemoteDevice(deviceAddress)
            return bluetoothManager?.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
        }
        VeldaLiaLog.e("checkConnectionState - Bluetooth adapter is null... it Shouldn't !")
        return false
    }

    @SuppressLint("MissingPermission")
    fun connect(deviceAddress: String) {
        if (bluetoothAdapter == null) {
            VeldaLiaLog.e("try to connect with deviceAdress or bluetootAdapter null")
            return
        }
        try {
            VeldaLiaLog.v("Connect to device adress : " + deviceAddress)
            val device = bluetoothAdapter?.getRemoteDevice(deviceAddress)
                    ?: return
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            gattList.toTypedArray().filter {it.device.address == deviceAddress}.forEach { disconnect(it) }
            gattList.removeAll {it.device.address == deviceAddress}
            val gatt = device.connectGatt(
                VeldaLiaAppContext.getContext(),
                false,
                gattCallbacks
            )
            gattList.add(gatt)
        } catch(e: Exception) {
            VeldaLiaLog.e(e.message)
            return
        }
        return
    }

    /**
     * Recomputes the trigger byte, then stops and drops the movement timer so that a later
     * activateMovementDetection creates a fresh one.
     */
    fun deactivateMovementDetection() {
        VeldaLiaLog.d("deactivateMovementDetection")
        enableOrDisableMode()
        // stop the movement detection since it's no longer necessary
        if (movementControlTimer != null) {
            movementControlTimer?.stop()
            movementControlTimer = null
            VeldaLiaLog.d("PanicButton deactivateMovementDetection done")
        }
    }

    @SuppressLint("MissingPermission")
    fun disconnect(gatt: BluetoothGatt?) {
        gatt?.let {
            VeldaLiaLog.v("Disonnect from device : " + gatt.device.name)
            try {
                gatt.disconnect()
                gatt.close()
            } catch (e: Exception) {
                VeldaLiaLog.e(e.message)
            }

            bluetoothManager?.getConnectionState(gatt.device, BluetoothProfile.GATT)
        }
    }

    fun disconnect(deviceAddress: String) {
        // Acts on the first gatt for the address; with none, the nullable overload does nothing.
        val gatt = gattList.firstOrNull {(it.device.address) == deviceAddress}
        disconnect(gatt)
    }

    fun enableForDetect(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        // Writes the current trigger byte to the given characteristic through the queued write
        // path. A null characteristic does nothing.
        characteristic?.let {
            writeCharacteristic(gatt, characteristic, initButtonParam)
        }
    }

    fun enableOrDisableMode() {
        // States are notified only when the computed byte differs from the stored one.
        if(computeInitButtonParam()) {
            triggerModeChanged(initButtonParam[0])
        }
    }

    fun getAnotherPanicButtonFound(): Boolean {
        return anotherPanicButtonFound
    }

    /**
     * An empty address falls back to the first gatt in gattList. The result is -1 when no level
     * has been read yet, after InitializingMode reset it, or when there is no gatt at all.
     */
    fun getBattery(deviceAddress: String): Int {
        var address = deviceAddress
        if (address.isEmpty()) {
            val gatt = gattList.firstOrNull()
            gatt?.let {
                address = gatt.device.address
            }
        }
        return batteryLevelMap[address] ?: -1
    }

    fun getBatteryLevelCategory(deviceAddress: String): PBBatteryLevelCategory {
        return PBBatteryLevelCategory.getFromBatteryLevel(getBattery(deviceAddress))
    }

    fun getGatt(deviceAddress: String): BluetoothGatt? {
        return gattList.firstOrNull {(it.device.address) == deviceAddress}
    }

    fun getPBStatus(): PBState {
        // Reports only the first entry of pbStateList, and Disconnected when the list is empty.
        val pBdevice = pbStateList.firstOrNull()
        return pBdevice?.state ?: PBState.Disconnected
    }

    fun setAnotherPanicButtonFound(value: Boolean) {
        anotherPanicButtonFound = value
    }

    fun getUsePanicButtonMotion(): Boolean {
        return usePanicButtonMotion
    }

    fun setUsePanicButtonMotion(usePanicButtonMotion: Boolean) {
        this.usePanicButtonMotion = usePanicButtonMotion
    }

    /**
     * Replaces the state bound to deviceAddress with a new state for pbState. The old state first
     * runs leavingState and logs the change to the server. If a gatt exists for the address, the
     * device list entry is refreshed with the new state. When no state is bound to the address,
     * the switch is skipped and a plain PBBaseState is stored for it.
     */
    fun goToState(deviceAddress: String, pbState: PBState) {
        var pBState = PBBaseState()
        val oldManager = pbStateList.firstOrNull {it.deviceAddress == deviceAddress}
        if (oldManager != null) {
            oldManager.leavingState()
            VeldaLiaLog.d("Going to ${pbState.name}State")
            pBState =
                when (pbState) {
                    PBState.Disconnected -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBDisconnectedState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.Disconnected)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBDisconnectedState()
                    }
                    PBState.Connecting -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBConnectingState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.Connecting)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBConnectingState()
                    }
                    PBState.Connected -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBConnectedState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.Connected)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBConnectedState()
                    }
                    PBState.Disconnecting -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBDisconnectingState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.Disconnecting)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBDisconnectingState()
                    }
                    PBState.DiscoveringServices -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBDiscoveringServicesState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.DiscoveringServices)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBDiscoveringServicesState()
                    }
                    PBState.InitializingMode -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBInitializingModeState","")
                        // Battery becomes unknown (-1) while the mode is initialized, so
                        // getBattery does not show a stale level.
                        batteryLevelMap[deviceAddress] = -1
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.InitializingMode)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBInitializingModeState()
                    }
                    PBState.Ready -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBReadyState","")
                        // Ready starts the hourly battery reads; the block after the switch may
                        // start the timer again.
                        batteryTimer?.start()
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.Ready)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBReadyState()
                    }
                    PBState.DeviceLost -> {
                        // With multiple buttons allowed, a lost device goes back to waiting as
                        // Disconnected. Either way, the device list shows it as Disconnected.
                        val lostState: PBBaseState =
                            if (AppConfiguration.canUseMultiplePanicButtons()) {
                                oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                    "PBDisconnectedState","")
                                PBDisconnectedState()
                            } else {
                                oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                    "PBDeviceLostState","")
                                PBDeviceLostState()
                            }
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.Disconnected)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        lostState
                    }
                    // Scanning, like DeviceNotFound below, does not touch the device list, since
                    // no specific gatt is involved yet.
                    PBState.Scanning -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBScanningState","")
                        PBScanningState()
                    }
                    PBState.DeviceNotFound -> {
                        // With multiple buttons allowed, not finding a device just returns to a
                        // waiting Disconnected state.
                        if (AppConfiguration.canUseMultiplePanicButtons()) {
                            oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBDisconnectedState","")
                            PBDisconnectedState()
                        } else {
                            oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBDeviceNotFoundState","")
                            PBDeviceNotFoundState()
                        }

                    }
                    PBState.BluetoothDisabled -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBBluetoothDisabledState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.BluetoothDisabled)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBBluetoothDisabledState()
                    }
                    PBState.ConnectionFailed -> {
                        oldManager?.sendLogToServer(oldManager.METHOD_TYPE_CHANGING_STATE,
                                "PBConnectionFailedState","")
                        val pBdevice = gattList.firstOrNull{it.device.address == oldManager?.deviceAddress}
                        pBdevice?.let {
                            val device = VeldaLiaBluetoothDevice(pBdevice.device, PBState.ConnectionFailed)
                            refreshVeldaLiaBluetoothDeviceInList(device)
                        }
                        PBConnectionFailedState()
                    }
                    else -> {
                        VeldaLiaLog.e("Unknown state")
                        pBState
                    }
                }
        }
        // Clean Device Address
        pbStateList.removeAll {it.deviceAddress == deviceAddress}
        // only save the deviceAddress for BLE device Found
        pBState.deviceAddress = if (pBState is PBDisconnectedState || pBState is PBScanningState)
                    "" else deviceAddress
        pbStateList.add(pBState)
        // The new state is added to the list before initState runs, so that anything it triggers
        // during setup can already find it by address.
        pBState.initState()

        // With multiple buttons, each newly Ready device also adds a fresh waiting Disconnected
        // state so another button can be found. The timer stops only when a Disconnected state is
        // the single entry left.
        if (AppConfiguration.canUseMultiplePanicButtons()) {
            if (pBState is PBReadyState) {
                // Restart Disconnected State to get ready for new device.
                if (pbStateList.size == 1) {
                    batteryTimer?.start()
                }
                val disconnectedState = PBDisconnectedState()
                pbStateList.add(disconnectedState)
                disconnectedState.initState()
            } else if (pBState is PBDisconnectedState && pbStateList.size == 1) {
                batteryTimer?.stop()
            }
        } else {
            // With a single button, the timer follows that one device: on when Ready, off on
            // Disconnected or DeviceLost.
            if (pBState is PBReadyState) {
                batteryTimer?.start()
            } else if (pBState is PBDisconnectedState || pBState is PBDeviceLostState) {
                // There's only one device.
                batteryTimer?.stop()
            }
        }

        // Uses the new state's address, which is empty for Disconnected and Scanning, so the
        // status sent is that of the first waiting state.
        notifyPBStatusChanged(pBState.deviceAddress)
    }

    @SuppressLint("MissingPermission")
    fun isBluetoothEnabled(): Boolean {
        return bluetoothHandler.isBluetoothOn()
    }

    fun isPanicButtonTriggerModeEnabled(): Boolean {
        // True whenever the trigger byte is non-zero, meaning at least one panic-button mode is
        // on.
        return initButtonParam[0] != 0.toByte()
    }

    fun newDeviceAccepted() {
        acceptNewDevice()
    }

    @SuppressLint("MissingPermission")
    override fun onBLEScanResult(scanResult: ScanResult) {
        // Scan results are ignored unless some state in the list is scanning.
        if (pbStateList.toTypedArray().none { it.state.isScanningState() }) return

        val device = scanResult.device
        val deviceName = device.name
        if (deviceName != null) {
            // Only devices whose advertised name contains "V.ALRT" are considered; unnamed devices
            // are skipped.
            if (deviceName.contains("V.ALRT")) {
                // in single button mode, a button other than the stored one is only reported
                if (!AppConfiguration.canUseMultiplePanicButtons()
                        && (VeldaLiaSettingsProxy.panicButtonAddress() != device.address)
                        && (VeldaLiaSettingsProxy.panicButtonAddress().isNotEmpty())) {
                    setAnotherPanicButtonFound(true)
                    notifyPBStatusChanged(device.address)
                    return
                }
                deviceFound(device.address)
            }
        }
    }

    /**
     * Finds the tracked gatt whose device name equals the event's name, then acts only if its
     * state is bound and not Disconnected. An ACL disconnect closes the connection. An event with
     * an empty name closes it only when the device is no longer bonded, after sending a log
     * message to the gateway. Any other event is ignored.
     */
    @SuppressLint("MissingPermission")
    override fun onBluetoothDeviceEvent(bluetoothDeviceEvent: BluetoothDeviceEvent) {
        val gatt = gattList.firstOrNull{it.device.name == bluetoothDeviceEvent.deviceName}
        gatt?.let {
            val pBdevice = pbStateList.firstOrNull {it.deviceAddress == gatt.device.address}
            if (pBdevice != null && pBdevice.state != PBState.Disconnected) {
                // Reaching this branch requires the gatt's device name to be empty too, because
                // the gatt was matched by name equality.
                if (bluetoothDeviceEvent.deviceName.isEmpty()) {
                    if (gatt.device.bondState == BluetoothDevice.BOND_BONDED) {
                        VeldaLiaLog.d("Device still bonded, Nothing to do")
                        return
                    } else {
                        VeldaLiaLog.d("Connection closed")
                        val msgToGTW = MsgClientLogReq()
                        msgToGTW.tag1(PanicButtonManager::class.simpleName)
                        msgToGTW.tag2("onBluetoothDeviceEvt - ")
                        msgToGTW.tag3("BluetoothDeviceEvent device is null and panic button not bonded - We consider the connection closed")
                        gatewayClientHandler.sendMessage(msgToGTW)
                    }
                } else if (bluetoothDeviceEvent.event != BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    return
                connectionClosed(gatt.device.address)
            }
        }
    }

    override fun onBluetoothStatusChanged() {
        // The current adapter on/off status is broadcast to every state.
        bluetoothModeChanged(bluetoothHandler.isBluetoothOn())
    }

    /**
     * An empty address falls back to the first gatt in gattList. The battery service is looked up
     * among the discovered services, so before discovery nothing happens. The read is issued
     * directly, not queued, and its result arrives in onCharacteristicRead.
     */
    @SuppressLint("MissingPermission")
    fun requestBatteryLevel(deviceAddress: String) {
        var address = deviceAddress
        // without an address, the first known panic button is used
        if (deviceAddress.isEmpty()) {
            val gatt = gattList.firstOrNull()
            address = gatt?.device?.address ?: ""
        }
        val gatt = gattList.firstOrNull{it.device.address == address}
        gatt?.let {
            var gattServiceBatteryLevel: BluetoothGattService? = null

            for (service in gatt.services) {
                if (PBConstants.SERVICE_BATTERY_LEVEL == service.uuid) {
                    gattServiceBatteryLevel = service
                }
            }

            if (gattServiceBatteryLevel != null) {
                VeldaLiaLog.d("requestBatteryLevel")
                val characteristicBatteryLevel =
                    gattServiceBatteryLevel.getCharacteristic(PBConstants.CHAR_BATTERY_LEVEL)
                gatt.readCharacteristic(characteristicBatteryLevel)
            }
        }
    }
    /**
     * Requires a live connection; otherwise the state hears the connection closed. Notifications
     * are enabled locally first, then the client configuration descriptor value is set and its
     * write queued. The descriptor write result returns to the state through onDescriptorWrite.
     */
    @SuppressLint("MissingPermission")
    fun setCharacteristicNotification(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            enable: Boolean
    ) {
        if (!checkConnectionState(gatt)) {
            VeldaLiaLog.e("setCharacteristicNotification - Device not Connected")
            connectionClosed(gatt.device.address)
            return
        }

        if (!gatt.setCharacteristicNotification(characteristic, enable)) {
            VeldaLiaLog.e("setCharacteristicNotification - Couldn't set characteristic")
            return
        }


        val descriptor = characteristic.getDescriptor(PBConstants.CLIENT_CHARACTERISTIC_CONFIG)
        if (descriptor == null) {
            VeldaLiaLog.e("setCharacteristicNotification - Client Config is null... it Shouldn't !")
            return
        }

        // The value chosen here decides whether the button starts or stops sending notifications
        // for this characteristic.
        descriptor.value = if (enable) PBConstants.ENABLE_NOTIFICATION_VALUE else PBConstants.DISABLE_NOTIFICATION_VALUE

        val characteristicProcess = ReadWriteCharacteristic(3, gatt, descriptor)
        ProcessQueueExecutor.addProcess(characteristicProcess)
    }

    fun startScan() {
        VeldaLiaLog.v("Start Scaning")
        bluetoothHandler.startBLEScan()
    }

    /**
     * Keeps one timer per address: any pending one is cancelled first. When it fires on the main
     * looper, onTimerFired forwards to that address's state.
     */
    fun startTimer(deviceAddress: String, millis: Long) {
        VeldaLiaLog.d("startTimer deviceAddress: " + deviceAddress + ", millis: "+millis)

        stopTimer(deviceAddress)

        val handler = Handler(Looper.getMainLooper())
        // The map entry is what onTimerFired checks, so it must be stored before the callback is
        // posted.
        timerHandlerMap[deviceAddress] = handler

        handler.postDelayed({
            VeldaLiaLog.d("startTimer onTimerFired after $millis ms")
            onTimerFired(deviceAddress)
        }, millis)
    }

    fun stopScan() {
        VeldaLiaLog.v("Stop Scaning")
        bluetoothHandler.stopBLEScan()
    }

    /**
     * Cancels all pending callbacks on the address's handler and removes the entry so that an
     * already-posted fire is ignored. An address without an entry does nothing.
     */
    fun stopTimer(deviceAddress: String) {
        VeldaLiaLog.d("stopTimer deviceAddress "+ deviceAddress)
        val currentHandler = timerHandlerMap[deviceAddress]
        currentHandler?.let {
            it.removeCallbacksAndMessages(null)
            VeldaLiaLog.d(
                "remove deviceAddress " + deviceAddress + " from timerHandlerMap " + "count " + timerHandlerMap.size )
            timerHandlerMap.remove(deviceAddress)
        }
    }

    /**
     * A null gatt does nothing. Without a live connection, the state is told the connection closed
     * instead. Otherwise the value is set on the characteristic and the write queued, with
     * completion reported through onCharacteristicWrite.
     */
    fun writeCharacteristic(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray?
    ) {
        gatt?.let{
            if (!checkConnectionState(gatt)) {
                VeldaLiaLog.e("writeCharacteristic - Device not Connected")
                connectionClosed(gatt.device.address)
                return
            }

            characteristic.value = value
            val characteristicProcess = ReadWriteCharacteristic(2, gatt, characteristic)
            ProcessQueueExecutor.addProcess(characteristicProcess)
        }
    }

    var numberOfInitMap: MutableMap<String, Int> = Collections.synchronizedMap(LinkedHashMap<String, Int>())
    var logSequenceMap: MutableMap<String, Int> = Collections.synchronizedMap(LinkedHashMap<String, Int>())

    /**
     * Used by onBluetoothDeviceEvent to send a log message to the gateway when an unbonded
     * button's connection is treated as closed.
     */
    var gatewayClientHandler: GatewayClientHandler = GatewayClientHandler()
}
