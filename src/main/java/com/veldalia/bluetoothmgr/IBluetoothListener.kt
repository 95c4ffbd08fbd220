/*
 * Callbacks for Bluetooth status, scan results and device events, each with an empty default body
 * to override as needed.
 */
package com.veldalia.bluetoothmgr

import android.bluetooth.le.ScanResult

interface IBluetoothListener {
    fun onBluetoothStatusChanged() {
        return
    }

    fun onBLEScanResult(scanResult: ScanResult) {
        return
    }

    fun onBluetoothDeviceEvent(bluetoothDeviceEvent: BluetoothDeviceEvent) {
        return
    }
}
