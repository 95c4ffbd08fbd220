/*
 * Gathers GATT service, characteristic and descriptor UUIDs, and the notification-descriptor byte
 * values, as shared constants for Bluetooth Low Energy access to the panic button. Vendor UUIDs
 * sit beside the standard Battery and Alert services.
 */
package com.veldalia.panicbutton.pbmanager

import java.util.UUID

object PBConstants {

    /**
     * Standard Client Characteristic Configuration descriptor (16-bit 0x2902 on the Bluetooth base
     * UUID). Writing it turns a characteristic's notifications on or off.
     */
    var CLIENT_CHARACTERISTIC_CONFIG : UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * Little-endian 0x0001 sets the descriptor's notification bit. These are the same bytes as
     * Android's BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.
     */
    val ENABLE_NOTIFICATION_VALUE : ByteArray = byteArrayOf(0x01, 0x00)

    /**
     * 0x0000 clears both the notification and indication bits.
     */
    val DISABLE_NOTIFICATION_VALUE : ByteArray = byteArrayOf(0x00, 0x00)

    /**VSN Service*/
    val SERVICE_VSN_SIMPLE_SERVICE : UUID = UUID.fromString("fffffff0-00f7-4000-b000-000000000000")

    /**VSN Configuration Characteristics*/
    val CHAR_APP_VERIFICATION : UUID = UUID.fromString("fffffff5-00f7-4000-b000-000000000000")
    // Placeholder for the device's app verification secret
    val NEW_APP_VERIFICATION_VALUE : ByteArray = byteArrayOf(
        0x00.toByte(), 0x00.toByte(),
        0x00.toByte(), 0x00.toByte(),
        0x00.toByte()
    )
    /**
     * Shares the fffffffX-00f7 pattern with SERVICE_VSN_SIMPLE_SERVICE. Only the last hex digit of
     * the first group differs.
     */
    val CHAR_DETECTION_CONFIG : UUID = UUID.fromString("fffffff2-00f7-4000-b000-000000000000")
    val CHAR_DETECTION_NOTIFY : UUID = UUID.fromString("fffffff4-00f7-4000-b000-000000000000")

    /** Accelerometer Advanced Characteristic*/
    val SERVICE_VSN_ACCELEROMETER_SERVICE : UUID = UUID.fromString("ffffffa0-00f7-4000-b000-000000000000") //VSNAccelerometerService
    val AXIS_X_DETECTION_NOTIFY : UUID = UUID.fromString("ffffffa3-00f7-4000-b000-00000000000") // ACCEL_X_AXIS
    val AXIS_Y_DETECTION_NOTIFY : UUID = UUID.fromString("ffffffa4-00f7-4000-b000-00000000000") // ACCEL_Y_AXIS
    val AXIS_Z_DETECTION_NOTIFY : UUID = UUID.fromString("ffffffa5-00f7-4000-b000-00000000000") // ACCEL_Z_AXIS


    /**Connection Control */
    val CONNECTION_CONTROL_SERVICE : UUID = UUID.fromString("ffffccc0-00f7-4000-b000-000000000000")
    val CONNECTION_INTERVAL_LATENCY_CHARACTERISTIC : UUID = UUID.fromString("ffffccc2-00f7-4000-b000-00000000000")

    /**VSN Battery */
    val SERVICE_BATTERY_LEVEL : UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
    /**
     * Standard Battery Level characteristic 0x2A19 in Battery Service 0x180F. Its value is one
     * byte giving a percentage from 0 to 100.
     */
    val CHAR_BATTERY_LEVEL : UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")

    /**VSN Alert*/
    val SERVICE_ALERT : UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb")

}
