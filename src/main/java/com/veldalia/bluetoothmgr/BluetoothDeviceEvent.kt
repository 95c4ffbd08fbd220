/*
 * Carries a device name and event text, delivered to listeners through DEVICE_STATUS_CHANGED
 * messages.
 */
package com.veldalia.bluetoothmgr

data class BluetoothDeviceEvent(val deviceName: String, val event: String)
