/*
 * Turns BLE scan results into beacon objects or a battery reading. Eddystone service data can
 * become an EddystoneBeacon or a voltage, and Apple manufacturer data can become an IBeacon. Each
 * parser checks a minimum payload length, slices fixed byte ranges into hex text and builds a
 * deviceId with "##" separators. EddystoneBeacon and IBeacon later split that deviceId back apart
 * at fixed character offsets. A missing record, missing data or a short payload gives null.
 */
package com.veldalia.beacon

import android.bluetooth.le.ScanResult
import com.veldalia.bluetoothmgr.BluetoothManager
import com.veldalia.utils.extensions.hexToString

object BeaconUtil {

    private const val I_BEACON_MINIMUM_DATA_SIZE = 23
    private const val EDDYSTONE_UID_MINIMUM_DATA_SIZE = 18
    private const val EDDYSTONE_TLM_MINIMUM_DATA_SIZE = 14

    const val EDDYSTONE_FRAME_TYPE_UID = "00"
    const val EDDYSTONE_FRAME_TYPE_TLM = "20"

    /**
     * Reads the hex text as a base-16 number and left-pads its decimal form to five digits, so the
     * iBeacon deviceId segments always have a fixed width.
     */
    private fun ByteArray.toDecimal() = hexToString.toInt(16).toString().padStart(5, '0')

    fun ScanResult.toEddystoneBatteryVoltage(): Int? {
        scanRecord?.let { record ->
            record.getServiceData(BluetoothManager.EDDYSTONE_SERVICE_ID)?.let { data ->
                if (data.size < EDDYSTONE_TLM_MINIMUM_DATA_SIZE)
                    return null
                /**
                 * Bytes 2 and 3 of the service data are read as one big-endian base-16 number; the
                 * frame type byte is not checked here.
                 */
                return data.copyOfRange(2, 4).hexToString.toInt(16)
            }
        }
        return null
    }

    fun ScanResult.toEddystoneBeacon(): EddystoneBeacon? {
        scanRecord?.let { record ->
            record.getServiceData(BluetoothManager.EDDYSTONE_SERVICE_ID)?.let { data ->
                if (data.size < EDDYSTONE_UID_MINIMUM_DATA_SIZE)
                    return null
                /**
                 * Bytes 2 to 17 give 32 hex characters, split after character 20 into
                 * "namespace##instance" (34 characters), matching EddystoneBeacon's offsets 0–20
                 * and 22 onward.
                 */
                data.copyOfRange(2, 18).hexToString.let { s ->
                    val deviceId =
                        String(s.toCharArray().sliceArray(0..19)) + "##" + String(
                            s.toCharArray().sliceArray(20 until s.length)
                        )
                    val macAddress = device?.address
                    val beacon = EddystoneBeacon(deviceId, macAddress).apply {
                        rssi = this@toEddystoneBeacon.rssi
                    }
                    return beacon
                }
            }
        }
        return null
    }

    fun ScanResult.toIBeacon(): IBeacon? {
        scanRecord?.let { record ->
            // 76 is Apple's Bluetooth company identifier
            record.getManufacturerSpecificData(76)?.let { data ->
                if (data.size >= I_BEACON_MINIMUM_DATA_SIZE) {
                    // The layout is 32 uuid characters, "##", five major digits, "##" and five
                    // minor digits, 46 characters in total, which IBeacon's offsets 34–39 and
                    // 41–46 rely on.
                    return IBeacon(
                        deviceId = "${data.copyOfRange(2, 18).hexToString}##${
                            data.copyOfRange(18, 20).toDecimal()
                        }##${data.copyOfRange(20, 22).toDecimal()}",
                        macAddress = this.device?.address
                    ).apply {
                        rssi = this@toIBeacon.rssi
                    }
                }
            }
        }
        return null
    }

}
