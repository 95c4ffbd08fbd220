/*
 * Keeps one process-wide Bluetooth controller that tracks the adapter and audio-route status, runs
 * a shared BLE scan for registered handlers and counts SCO audio requests. get() creates the
 * instance and runs init, which registers the broadcast receivers. Adapter and SCO broadcasts
 * refresh the cached status and restart the scan, and ACL broadcasts become device events. Status
 * changes, scan results and device events all go out through notify. The scan runs while at least
 * one handler is registered and holds a partial wake lock between startScan and stopScan; SCO
 * starts on the first request and stops only after a delay once every request is released.
 */
package com.veldalia.bluetoothmgr

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.ParcelUuid
import android.os.PowerManager

import com.veldalia.base.ManagerBase
import com.veldalia.panicbutton.pbmanager.PBConstants
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.PermissionUtils
import com.veldalia.utils.ReceiverHelper
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

import java.util.Collections

class BluetoothManager : ManagerBase() {
    /**
     * Handlers that currently want BLE results; the scan runs while this list is non-empty and a
     * handler appears in it at most once. It is a synchronized list because startBLEScan adds to
     * it without taking the class lock.
     */
    private var requestingBLEScanHandlerList: MutableList<BluetoothHandler> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Cached status read by isBluetoothOn and isBluetoothHeadsetConnected; only init and
     * refreshBluetoothState set it, so it can lag behind the adapter until a broadcast arrives.
     */
    private var bluetoothStatus: BluetoothStatus = BluetoothStatus.OFF
    private var audioManager: AudioManager? = null
    /**
     * True from a successful startBluetoothSco call until the delayed stop, so a new request
     * within the delay does not start SCO a second time.
     */
    private var bluetoothSCOActivated = false
    /**
     * Count of setSCOOn calls not yet balanced by setSCOOff; setSCOOff keeps it from dropping
     * below zero.
     */
    private var numberOfHandlersRequestingSCOON = 0
    private var powerManager: PowerManager? = null
    /**
     * Created at the end of init, so it stays null if init returns early for lack of an
     * AudioManager.
     */
    private var scoOffDelayTimer: LightweightTimer? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Restarts the scan when it fires; maxScanPeriod is 1200000 in the same unit as the 10000 SCO
     * delay that init describes as 10 seconds, which makes it 20 minutes.
     */
    private var restartScanTimer =
        LightweightTimer(maxScanPeriod) { this.restartScan() }

    enum class BluetoothStatus {
        OFF,
        ON,
        AUDIO_DEVICE_CONNECTED,
        UNSUPPORTED
    }

    /**
     * Looked up afresh on each call; returns null when the configuration disallows the manager or
     * when the system service or adapter is missing.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        return if (AppConfiguration.canUseBluetoothManager()) {
            val bluetoothManager =
                VeldaLiaAppContext.getContext()?.getSystemService(Context.BLUETOOTH_SERVICE) as? android.bluetooth.BluetoothManager
            bluetoothManager?.adapter
        } else {
            null
        }
    }

    /**
     * Called once, from instantiate. Worked cases: if the configuration disallows the manager, the
     * receivers are still registered, but refreshBluetoothState then changes nothing and the
     * status stays OFF. If the configuration allows it but there is no adapter, the status becomes
     * UNSUPPORTED. If the AudioManager is missing, init returns before the SCO timer is made.
     */
    @Synchronized
    private fun init() {
        VeldaLiaLog.i("BluetoothManager.init ...")
        val powerManagerService = VeldaLiaAppContext.getContext()?.getSystemService(Context.POWER_SERVICE)
        powerManager = powerManagerService as? PowerManager
        // Partial wake lock that keeps the CPU running while scanning; startScan acquires it and
        // stopScan releases it.
        wakeLock = powerManager?.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "VeldaLia:BluetoothManagerWakeLock"
        )
        val bluetoothAdapter = getBluetoothAdapter()
        audioManager = VeldaLiaAppContext.audioManager
        if (bluetoothAdapter != null || !AppConfiguration.canUseBluetoothManager()) {
            if (audioManager != null) {
                // Listen to BLE Bluetooth adapter events
                VeldaLiaAppContext.getContext()?.registerReceiver(
                    bluetoothBroadcastReceiver,
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                )
                // Listen to Bluetooth connect/disconnect broadcast
                VeldaLiaAppContext.getContext()?.let {
                    ReceiverHelper.registerReceiver(
                        it,
                        bluetoothBroadcastReceiver,
                        IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)
                    )
                }
                // Listen to specific Bluetooth connect/disconnect broadcast
                VeldaLiaAppContext.getContext()?.registerReceiver(
                    bluetoothAudioDeviceBroadcastReceiver,
                    IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED)
                )
                VeldaLiaAppContext.getContext()?.registerReceiver(
                    bluetoothAudioDeviceBroadcastReceiver,
                    IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
                )
                VeldaLiaAppContext.getContext()?.registerReceiver(
                    bluetoothAudioDeviceBroadcastReceiver,
                    IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                )
                // Sets the initial status before any broadcast arrives.
                refreshBluetoothState()
            } else {
                VeldaLiaLog.e("BluetoothManager.init : Error - Unable to retrieve the system Audio Manager context")
                return
            }
        } else {
            VeldaLiaLog.i("BluetoothManager.init : Bluetooth seems to be unsupported on this device")
            bluetoothStatus = BluetoothStatus.UNSUPPORTED
        }
        // The SCO Off is delayed by 10 seconds: when the timer expires, SCO is stopped
        // only if no handler requests it anymore.
        scoOffDelayTimer = LightweightTimer(scoDelayTimerTimeOut) {
            if (scoOffDelayTimer != null && audioManager != null) {
                scoOffDelayTimer?.stop()
                // A setSCOOn during the delay raises the counter, so the stop is skipped; the flag
                // prevents stopping SCO that was never started.
                if (numberOfHandlersRequestingSCOON == 0 && bluetoothSCOActivated) {
                    VeldaLiaLog.v("SCO Off Delay Timeout - STOP BLUETOOTH SCO")
                    audioManager?.stopBluetoothSco()
                    bluetoothSCOActivated = false
                } else {
                    VeldaLiaLog.v("SCO Off Delay Timeout - No need to stop BLUETOOTH SCO")
                }
            } else {
                VeldaLiaLog.w("SCO Off Delay Timeout - the timer is null. It should not !!")
            }
        }
        VeldaLiaLog.d("Bluetooth Status : $bluetoothStatus")
        VeldaLiaLog.i("BluetoothManager.init done")
    }

    /**
     * Retrieve useful broadcast information and notify all delegates
     */
    @SuppressLint("MissingPermission")
    private fun onBluetoothDeviceStatusChanged(intent: Intent) {
        val action = intent.action
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Broadcasts without a device extra are dropped; a missing name or action becomes an empty
        // string in the event.
        device?.let {
            val deviceName = device.name ?: ""
            val event = BluetoothDeviceEvent(deviceName, action ?: "")
            notify(BluetoothHandler.BluetoothEvent.DEVICE_STATUS_CHANGED, event)
        }
    }

    /**
     * Picks the first match in the order SCO on, A2DP on, adapter enabled and in STATE_ON, and
     * otherwise OFF. For example, SCO off with A2DP on gives AUDIO_DEVICE_CONNECTED, which
     * isBluetoothOn also treats as on. When the configuration disallows the manager, nothing
     * changes and no notify happens.
     */
    private fun refreshBluetoothState() {
        if (AppConfiguration.canUseBluetoothManager()) {
            // Get the most relevant status
            val btAdapter = getBluetoothAdapter()
            bluetoothStatus = if ((audioManager?.isBluetoothScoOn == true)) {
                BluetoothStatus.AUDIO_DEVICE_CONNECTED
            } else if ((audioManager?.isBluetoothA2dpOn == true)) {
                BluetoothStatus.AUDIO_DEVICE_CONNECTED
            } else if (btAdapter != null && btAdapter.isEnabled && btAdapter.state == BluetoothAdapter.STATE_ON) {
                BluetoothStatus.ON
            } else {
                BluetoothStatus.OFF
            }
            notify(BluetoothHandler.BluetoothEvent.STATUS_CHANGED)
        }
    }

    /**
     * Restart the scan manually.
     */
    private fun restartScan() {
        // Stopping first balances the wake lock taken by startScan and ends the running scan; with
        // no handlers left, the scan stays stopped.
        stopScan()
        if (!requestingBLEScanHandlerList.isEmpty()) {
            startScan()
        }
    }

    /**
     * Relies on the cached status, so refreshBluetoothState must run first for the check to be
     * current. Each call acquires the reference-counted wake lock once, and stopScan releases it.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    private fun startScan() {
        VeldaLiaLog.v("Start Scanning")
        if (isBluetoothOn()) {
            wakeLock?.acquire()
            val bluetoothAdapter = getBluetoothAdapter()
            val bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
            val scanFilter: MutableList<ScanFilter> = mutableListOf()
            val scanSettings =
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            // On API 27 and above the platform reports a result when it matches any filter in the
            // list; below that, the empty list leaves results unfiltered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                VeldaLiaLog.d("Using a non-empty scan filter")
                // The empty data array means only the manufacturer ID has to match.
                val appleDevicesFilter =
                    ScanFilter.Builder().setManufacturerData(APPLE_MANUFACTURER_ID, byteArrayOf())
                        .build()
                scanFilter.add(appleDevicesFilter)
                val eddystoneDevicesFilter =
                    ScanFilter.Builder().setServiceUuid(EDDYSTONE_SERVICE_ID)
                        .build()
                scanFilter.add(eddystoneDevicesFilter)
                val veldaLiaALERTFilter = ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString(PBConstants.SERVICE_ALERT.toString()))
                    .build()
                scanFilter.add(veldaLiaALERTFilter)
                // An empty address setting adds no address filter and leaves the other filters in
                // place.
                if (VeldaLiaSettingsProxy.panicButtonAddress().isNotEmpty()) {
                    val specificPanicButtonFilter =
                        ScanFilter.Builder().setDeviceAddress(VeldaLiaSettingsProxy.panicButtonAddress())
                            .build()
                    scanFilter.add(specificPanicButtonFilter)
                }
            } else {
                VeldaLiaLog.d("Using no scan filter since this is pre-8.1")
            }
            val context = VeldaLiaAppContext.getContext()
            if (context != null) {
                // Without permission or a scanner nothing starts; bluetoothPermissionEnabled can
                // start the scan later.
                if (PermissionUtils.isBluetoothPermissionGranted(context) && bluetoothLeScanner != null) {
                    bluetoothLeScanner.startScan(scanFilter, scanSettings, bleScanCallback)
                }
            }
        }
    }

    /**
     * Meant for when the permission is granted, so that a scan skipped earlier by the permission
     * check starts now.
     */
    fun bluetoothPermissionEnabled() {
        if (!requestingBLEScanHandlerList.isEmpty()) {
            restartScan()
        }
    }

    /**
     * True for both the SCO and the A2DP route.
     */
    fun isBluetoothHeadsetConnected(): Boolean {
        return bluetoothStatus == BluetoothStatus.AUDIO_DEVICE_CONNECTED
    }

    fun isBluetoothOn(): Boolean {
        return bluetoothStatus == BluetoothStatus.ON || bluetoothStatus == BluetoothStatus.AUDIO_DEVICE_CONNECTED
    }

    /**
     * Restarts the scan only on devices whose manufacturer matches the checked string, and only
     * while handlers want results.
     */
    fun screenIsOff() {
        if (!requestingBLEScanHandlerList.isEmpty()) {
            if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                VeldaLiaLog.d("Screen is off : Restart scan")
                restartScan()
            }
        }
    }

    /**
     * Example: two setSCOOn calls raise the counter to 1 and then 2. The first setSCOOff lowers it
     * to 1 and does nothing else. The second lowers it to 0 and restarts the delay timer, whose
     * expiry stops SCO. Extra calls at 0 keep the counter at 0 but still restart the timer.
     */
    fun setSCOOff() {
        if (audioManager == null) {
            VeldaLiaLog.e("BluetoothManager.setSCOOff - error  : The audio manager is null. It should not !!!")
            return
        }
        if (numberOfHandlersRequestingSCOON > 0) {
            --numberOfHandlersRequestingSCOON
        } else {
            numberOfHandlersRequestingSCOON = 0
        }
        VeldaLiaLog.v("BluetoothManager.setSCOOff - numberOfHandlersRequestingSCOON = $numberOfHandlersRequestingSCOON")
        if (numberOfHandlersRequestingSCOON == 0) {
            if (scoOffDelayTimer != null) {
                VeldaLiaLog.v("BluetoothManager.setSCOOff - Start SCO STOP Timer")
                // Start the timer to deactivate SCO
                scoOffDelayTimer?.stop()
                scoOffDelayTimer?.start()
            } else {
                VeldaLiaLog.e("BluetoothManager.setSCOOff - The SCO STOP Timer is null. It should not !!")
            }
        }
    }

    /**
     * Ignored without counting while Bluetooth is off. Only the request that brings the counter to
     * 1 starts SCO, and it also cancels a pending delayed stop; if SCO is still active from an
     * earlier request within the delay, it is reused rather than started again.
     */
    fun setSCOOn() {
        if (audioManager == null) {
            VeldaLiaLog.e("BluetoothManager.setSCOOn - error  : The audio manager is null. It should not !!!")
            return
        }
        if (!isBluetoothOn()) {
            return
        }
        ++numberOfHandlersRequestingSCOON
        VeldaLiaLog.v("BluetoothManager.setSCOOn - mBTSCORequestCounter = $numberOfHandlersRequestingSCOON")
        if (numberOfHandlersRequestingSCOON == 1) {
            // SCO Start
            VeldaLiaLog.v("BluetoothManager.setSCOOn - START BLUETOOTH SCO")
            if (!bluetoothSCOActivated) {
                val sBTstartSCOErrorMessage =
                    "Failed to start bluetooth SCO. This is probably because no bluetooth headset is currently connected. For bluetooth recording to work in Android 5.0, a headset must be already connected at the beginning of the alert."
                try {
                    audioManager?.startBluetoothSco()
                } catch (e: NullPointerException) {
                    VeldaLiaLog.e(sBTstartSCOErrorMessage)
                    return
                }
                bluetoothSCOActivated = true
            }
            scoOffDelayTimer?.stop()
        }
    }

    /**
     * Start to listen to nearby Bluetooth devices
     *
     * @param handler: the bluetooth handler to use
     */
    fun startBLEScan(handler: BluetoothHandler) {
        VeldaLiaLog.i("startBLEScan")
        // Duplicate requests are ignored. The scan starts only for the first handler and later
        // handlers share it, while the restart timer is started for each new handler.
        if (!requestingBLEScanHandlerList.contains(handler)) {
            requestingBLEScanHandlerList.add(handler)
            restartScanTimer.start()
            if (requestingBLEScanHandlerList.size == 1) {
                startScan()
            }
        }
    }

    /**
     * Stops Bluetooth scanning
     *
     * @param handler: the bluetooth handler to use
     */
    @Synchronized
    fun stopBLEScan(handler: BluetoothHandler) {
        // Removing an unknown handler has no effect; the last removal stops both the restart timer
        // and the scan.
        requestingBLEScanHandlerList.remove(handler)
        if (requestingBLEScanHandlerList.isEmpty()) {
            restartScanTimer.stop()
            stopScan()
        }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun stopScan() {
        // Releasing a reference-counted wake lock that is not held throws, for example when
        // stopScan runs with no scan started; the exception is caught and logged here.
        try {
            wakeLock?.release()
        } catch (e: Exception) {
            VeldaLiaLog.e(e.toString())
        }
        // The scanner is not touched while Bluetooth is OFF or UNSUPPORTED.
        if (isBluetoothOn()) {
            VeldaLiaLog.v("Stop Scanning")
            val bluetoothAdapter = getBluetoothAdapter()
            val bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
            val context = VeldaLiaAppContext.getContext()
            if (context != null) {
                if (PermissionUtils.isBluetoothPermissionGranted(context) && bluetoothLeScanner != null) {
                    // The scan to stop is identified by the same callback object that was passed
                    // to startScan.
                    bluetoothLeScanner.stopScan(bleScanCallback)
                }
            }
        }
    }

    /**
     * Handles adapter state and SCO audio broadcasts. The status is refreshed first so that
     * restartScan sees it; when the adapter turns off, stopScan leaves the scanner alone and
     * startScan does nothing.
     */
    private val bluetoothBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshBluetoothState()
            restartScan()
        }
    }

    /**
     * Handles the three ACL broadcasts registered in init.
     */
    private val bluetoothAudioDeviceBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onBluetoothDeviceStatusChanged(intent)
            }
        }

    // ----------------------------------------------------------------------------
    // Bluetooth Low Energy Scan Callback
    // ----------------------------------------------------------------------------
    private val bleScanCallback: ScanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Each result is forwarded as a SCAN_RESULT event.
            notify(BluetoothHandler.BluetoothEvent.SCAN_RESULT, result)
        }
    }

    companion object {
        const val APPLE_MANUFACTURER_ID = 0x004C
        private const val bluetoothHeadSetStateChangedAction =
            "android.bluetooth.headset.action.STATE_CHANGED"
        private const val scoDelayTimerTimeOut = 10000
        private const val maxScanPeriod = 1200000
        /**
         * Singleton, created lazily by get().
         */
        private var instance: BluetoothManager? = null
        val EDDYSTONE_SERVICE_ID: ParcelUuid =
            ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB")

        @JvmStatic
        private fun instantiate() {
            if (instance == null) {
                VeldaLiaLog.w("Instantiate BluetoothManager")
                instance = BluetoothManager()
                instance?.init()
            } else {
                VeldaLiaLog.e("BluetoothManager.instantiate : instance already existing")
            }
        }

        /**
         * Creates and initialises the instance on first use; later calls return the same instance.
         */
        @JvmStatic
        fun get(): BluetoothManager {
            if (instance == null) instantiate()
            return instance!!
        }

        /**
         * Lets callers check for the instance without creating it.
         */
        @JvmStatic
        fun isInstantiated(): Boolean {
            return instance != null
        }
    }
}
