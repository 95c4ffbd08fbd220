/*
 * Pairs an Android BluetoothDevice with its current PBState. Both fields can be reassigned in
 * place.
 */
package com.veldalia.panicbutton.pbmanager

import android.bluetooth.BluetoothDevice
import com.veldalia.panicbutton.panicbuttonstate.PBState

data class VeldaLiaBluetoothDevice(
    var device: BluetoothDevice,
    var state: PBState
)
