package com.veldalia.panicbutton.executor

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

/**
 * One queued GATT operation: type 1 reads a characteristic, 2 writes a characteristic (its value
 * already set), 3 writes a descriptor.
 */
class ReadWriteCharacteristic(val type: Int, val gatt: BluetoothGatt, val target: Any) {

    @SuppressLint("MissingPermission")
    fun execute(): Boolean = when (type) {
        TYPE_READ -> gatt.readCharacteristic(target as BluetoothGattCharacteristic)
        TYPE_WRITE -> gatt.writeCharacteristic(target as BluetoothGattCharacteristic)
        TYPE_WRITE_DESCRIPTOR -> gatt.writeDescriptor(target as BluetoothGattDescriptor)
        else -> false
    }

    companion object {
        const val TYPE_READ = 1
        const val TYPE_WRITE = 2
        const val TYPE_WRITE_DESCRIPTOR = 3
    }
}
