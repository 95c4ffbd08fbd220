/*
 * Turns BLE scan results into beacon detections for registered handlers, and relays beacon
 * identity and battery data to the gateway. Each scan result enters through onBLEScanResult, which
 * sends Eddystone or manufacturer-data frames to parsers. A parsed beacon is matched against the
 * shared filter list; on a match it joins a short detection window, and the strongest entry in
 * that window becomes lastBeacon. Eddystone telemetry and UID frames from one device address are
 * merged into a single record and pushed to the gateway at a throttled rate. startScanning and
 * stopScanning maintain the filters and the BLE scan, and gateway replies to
 * downloadBeaconInformation are handed back to listeners.
 */
package com.veldalia.beacon

import android.bluetooth.le.ScanResult

import com.veldalia.base.ManagerBase
import com.veldalia.bluetoothmgr.BluetoothDeviceEvent
import com.veldalia.bluetoothmgr.BluetoothHandler
import com.veldalia.bluetoothmgr.BluetoothManager
import com.veldalia.bluetoothmgr.IBluetoothListener
import com.veldalia.gtwinterface.BeaconProtocol
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.team.MsgGetBeaconReq
import com.veldalia.gtwinterface.messages.team.MsgGetBeaconResp
import com.veldalia.gtwinterface.messages.team.MsgUpdateBeaconReq
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.extensions.hexToString

import java.util.Collections
import java.util.Date

class BeaconManager : ManagerBase(),
    IBluetoothListener,
    IGatewayClientListener
{// - Members ================================================================
    // Registered and given this object as callback in init, and used to start and stop the BLE
    // scan as filters come and go.
    private val bluetoothHandler = BluetoothHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    // Each entry pairs a requesting handler with one filter beacon, so a handler may own several
    // entries; compound reads and edits run under this list's own monitor.
    private val beaconFilterList: MutableList<Pair<BeaconHandler, Beacon>> = Collections.synchronizedList(ArrayList<Pair<BeaconHandler, Beacon>>())
    // Sliding window of matched detections: entries older than 5000 ms are pruned on each new
    // match, and the list is cleared once no filters remain.
    private val detectedBeaconList: MutableList<Beacon> = Collections.synchronizedList(ArrayList<Beacon>())
    // One record per device address, joining a battery voltage and a device id that arrive in
    // separate Eddystone frames.
    private val beaconInformationList: MutableList<BeaconInformation> = Collections.synchronizedList(ArrayList())
    // Strongest-RSSI beacon of the current window, set back to null when the last filter is
    // removed.
    var lastBeacon: Beacon? = null

    // - Internals ==============================================================
    companion object {
        private var instance: BeaconManager? = null

        private fun instantiate() {
          if (instance == null) {
            VeldaLiaLog.w("Instantiate PanicButtonManager")
            instance = BeaconManager()
            instance?.init()
          } else {
            VeldaLiaLog.e("PanicButtonManager.instantiate : instance already existing")
          }
        }

        /**
         * Creates the single instance on first use and runs init on it, so handlers are registered
         * before any caller gets it.
         */
        fun get(): BeaconManager {
            if (instance == null) {
                instantiate()
            }
            return instance!!
        }
    }

    // Does nothing unless the beacon matches at least one filter. A match is timestamped, added,
    // the window pruned and listeners given a copy of it; then the highest RSSI wins, with a null
    // RSSI ranked as Integer.MIN_VALUE, e.g. A(-70) and B(-60) selects B.
    private fun checkBeacon(beacon: Beacon) {
        synchronized(beaconFilterList) {
            if (beaconFilterList.any { beacon.correspondsToFilter(it.second) }) {
                VeldaLiaLog.i("beacon: ${beacon.deviceId} corresponds to filter !!!")
                beacon.detectionDateTime = System.currentTimeMillis()
                detectedBeaconList.add(beacon)
                // Pruning runs after the add, so the new entry (age 0) always survives and
                // maxByOrNull below cannot return null.
                detectedBeaconList.removeAll { // Remove all elements older than 5 seconds
                    System.currentTimeMillis() - it.detectionDateTime > 5000
                }
                notify(BeaconHandler.BeaconEvent.DETECTED_BEACON_LIST_CHANGED, detectedBeaconList.toList())
                var notifBeacon: Beacon? = detectedBeaconList.maxByOrNull { it.rssi ?: Integer.MIN_VALUE }
                val event: BeaconHandler.BeaconEvent
                // Both branches send the same event; they differ in which object is sent. A
                // different winner replaces lastBeacon, while the same winner keeps the stored
                // object, refreshing its RSSI and time so listeners keep getting one instance.
                if (notifBeacon != lastBeacon) {
                    val rssi1 = notifBeacon?.rssi
                    val rssi2 = lastBeacon?.rssi
                    VeldaLiaLog.d("current rssi: $rssi1, old rssi: $rssi2")
                    lastBeacon = notifBeacon
                    event = BeaconHandler.BeaconEvent.NEW_BEACON_DISCOVERED
                } else {
                    lastBeacon?.rssi = notifBeacon?.rssi
                    lastBeacon?.detectionDateTime = System.currentTimeMillis()
                    event = BeaconHandler.BeaconEvent.NEW_BEACON_DISCOVERED
                    notifBeacon = lastBeacon
                }
                notify(event, notifBeacon)
            }
        }
    }

    // Registers with both handlers and subscribes to the team-management service before mapping
    // callbacks, after which scan results and gateway messages reach this object.
    @Synchronized
    private fun init() {
        bluetoothHandler.registerHandler()
        bluetoothHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerHandler()
        gatewayClientHandler.registerMsgService(Id.Service.SVC_TEAM_MNGT)
        gatewayClientHandler.mapCallbackInterface(this)
    }

    // The first byte of the Eddystone service data, as hex, picks the frame type. Frames that fail
    // to parse are dropped by the return. Both frame types are keyed by device address so their
    // data meets in beaconInformationList.
    private fun onEddystoneBeaconDetected(result: ScanResult) {
       result.scanRecord?.getServiceData(BluetoothManager.EDDYSTONE_SERVICE_ID)?.let {
            val serviceType = it.copyOfRange(0, 1).hexToString
            if (serviceType == "20") {// EDDYSTONE TELEMETRY
                val voltage = with(BeaconUtil) { result.toEddystoneBatteryVoltage() } ?: return
                VeldaLiaLog.d("onEddystoneBeaconDetected - EddyStone: TLM: voltage= $voltage")
                result.device?.address?.let { updateBeaconInformationBattery(it, voltage) }
            } else if(serviceType == "00") {// UID service
                val beacon = with(BeaconUtil) { result.toEddystoneBeacon() } ?: return
                VeldaLiaLog.d("onEddystoneBeaconDetected - EddyStone: namespace=${beacon.namespace}, instance=${beacon.instance}, rssi=${result.rssi}")
                checkBeacon(beacon)
                result.device?.address?.let { updateBeaconInformationId(it, beacon.deviceId) }
            }
       }
    }

    // iBeacon frames only go through filter matching; they create no battery or id record.
    private fun onIBeaconDetected(result: ScanResult) {
        val beacon = with(BeaconUtil) { result.toIBeacon() } ?: return
        val uuid = beacon.uuid
        val major = beacon.major
        val minor = beacon.minor
        val rssi = result.rssi
        VeldaLiaLog.d("onIBeaconDetected - iBeacon: uuid=$uuid, major=$major, minor=$minor, rssi=$rssi")
        checkBeacon(beacon)
    }

    // Sends only when more than tlmTransmissionDelay ms have passed since this record's last send;
    // a record never sent counts from 0, so its first attempt passes. With a delay of 60000 and a
    // send at t, a frame at t+30000 is skipped.
    private fun sendUpdateBeaconReq(information: BeaconInformation) {
        val deviceId = information.deviceId
        val voltage = information.batteryVoltage

        VeldaLiaLog.d("sendUpdateBeaconReq, $information, $deviceId, $voltage")

        val now = Date().time
        if (now - (information.informationSentDateTime ?: 0L) > VeldaLiaSettingsProxy.tlmTransmissionDelay()) {
            // A missing id or voltage returns before the timestamp is set, so a later frame
            // retries.
            val deviceId = information.deviceId ?: return
            val batteryVoltage = information.batteryVoltage ?: return
            val msg = MsgUpdateBeaconReq()
            msg.deviceId = deviceId
            msg.batteryVoltage = batteryVoltage
            msg.dateTime = now
            gatewayClientHandler.sendMessage(msg)
            information.informationSentDateTime = now
        }
    }

    // The first telemetry frame for an address only creates the record; sending is tried on later
    // frames for that address.
    private fun updateBeaconInformationBattery(address: String, voltage: Int) {
        synchronized(beaconInformationList) {
            val beacon: BeaconInformation? = beaconInformationList.firstOrNull { it.deviceAddress == address }
            if (beacon != null) {
                beacon.apply { this.batteryVoltage = voltage }
                sendUpdateBeaconReq(beacon)
            } else {
                beaconInformationList.add(
                    BeaconInformation(address).also {
                        it.batteryVoltage = voltage
                    }
                )
            }
        }
    }

    // Mirror of updateBeaconInformationBattery, filling in the device id instead of the voltage.
    private fun updateBeaconInformationId(address: String, deviceId: String) {
        synchronized(beaconInformationList) {
            val beacon: BeaconInformation? = beaconInformationList.firstOrNull { it.deviceAddress == address }
            if (beacon != null) {
                beacon.apply { this.deviceId = deviceId }
                sendUpdateBeaconReq(beacon)
            } else {
                beaconInformationList.add(
                    BeaconInformation(address).also {
                        it.deviceId = deviceId
                    }
                )
            }
        }
    }

    // The reply arrives later as MsgGetBeaconResp in onGtwMessageReceived.
    fun downloadBeaconInformation(deviceId: String) {
        gatewayClientHandler.sendMessage(MsgGetBeaconReq().apply { this.deviceId = deviceId })
    }
    // - Interface IBluetoothListener ===========================================
    override fun onBLEScanResult(scanResult: ScanResult) {
        // The Eddystone check comes first; only records without the Eddystone service uuid are
        // tested for manufacturer data under id 76.
        if (scanResult.scanRecord?.serviceUuids?.contains(BluetoothManager.EDDYSTONE_SERVICE_ID) == true) {
            onEddystoneBeaconDetected(scanResult)
        } else if (scanResult.scanRecord?.getManufacturerSpecificData(76) != null) {
            onIBeaconDetected(scanResult)

        }
    }

    override fun onBluetoothDeviceEvent(event: BluetoothDeviceEvent) {
        super<IBluetoothListener>.onBluetoothDeviceEvent(event)
    }

    override fun onBluetoothStatusChanged() {
        super<IBluetoothListener>.onBluetoothStatusChanged()
    }
    // - Interface IGatewayClientListener =======================================

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {

        when (msg) {
            is MsgGetBeaconResp -> {
                // Unknown protocols yield null, so nothing is notified.
                val beacon: Beacon? = when (msg.attrBeacon.protocol) {
                    BeaconProtocol.EDDYSTONE -> EddystoneBeacon(msg.attrBeacon.deviceId)
                    BeaconProtocol.I_BEACON -> IBeacon(msg.attrBeacon.deviceId)
                    else -> null
                }
                beacon?.apply {
                    this.isInformationDownloaded = true
                    // Ids are compared case-insensitively. When the reply concerns lastBeacon,
                    // that live object is updated and sent, so later detection events carry the
                    // downloaded data. Otherwise a fresh beacon holding only the id and the flag
                    // is sent.
                    val local = lastBeacon?.deviceId?.uppercase()
                    val received = msg.attrBeacon.deviceId.uppercase()
                    if (local == received) {
                        lastBeacon?.isInformationDownloaded = true
                        lastBeacon?.update(msg.attrBeacon)
                        lastBeacon?.run {
                            notify(BeaconHandler.BeaconEvent.BEACON_INFORMATION_DOWNLOADED, this)
                        }
                    } else {
                        notify(BeaconHandler.BeaconEvent.BEACON_INFORMATION_DOWNLOADED, this)
                    }
                }
            }
            else -> { }
        }
    }

    override fun onGtwStatusChanged(status: GatewayClientManager.GatewayClientStatus) {
        super<IGatewayClientListener>.onGtwStatusChanged(status)
    }


    // For a known handler, its filters are replaced only if the new set differs by size or mutual
    // containment, so order is ignored, and the scan is not restarted. A new handler's filters are
    // added and startBLEScan is called, whether or not a scan is already running.
    fun startScanning(beaconHandler: BeaconHandler, beaconFilterListToAdd: ArrayList<Beacon>) {
        synchronized(beaconFilterList) {
            if (beaconFilterList.any { it.first == beaconHandler }) {
                val persistedFilters = beaconFilterList.filter { it.first == beaconHandler }.map { it.second }
                if (beaconFilterListToAdd.size != persistedFilters.size || (!beaconFilterListToAdd.containsAll(persistedFilters)) || !persistedFilters.containsAll(beaconFilterListToAdd)) {
                    // - first we remove existing filters for this beacon handler
                    beaconFilterList.removeAll { it.first == beaconHandler }
                    // - then, we apply filters
                    beaconFilterListToAdd.forEach { beaconFilterList.add(Pair(beaconHandler, it))}
                }
            } else {
                beaconFilterListToAdd.forEach { beaconFilterList.add(Pair(beaconHandler, it))}
                bluetoothHandler.startBLEScan()
            }
        }
    }

    fun stopScanning(beaconHandler: BeaconHandler) {
        synchronized(beaconFilterList) {
            // This handler won't be notified anymore
            beaconFilterList.removeAll { it.first == beaconHandler }
            // Once no handler has filters, the scan stops and the window and lastBeacon are reset,
            // so the next start begins empty.
            if (beaconFilterList.isEmpty()) {
                bluetoothHandler.stopBLEScan()
                detectedBeaconList.clear()
                lastBeacon = null
            }
        }
    }
}
