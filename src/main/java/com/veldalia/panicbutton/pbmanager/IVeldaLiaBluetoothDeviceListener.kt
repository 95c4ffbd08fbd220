/*
 * Callback interface that receives the whole refreshed list of VeldaLiaBluetoothDevice entries in
 * one call.
 */
package com.veldalia.panicbutton.pbmanager

interface IVeldaLiaBluetoothDeviceListener {

    fun onVeldaLiaBluetoothDeviceListRefreshed(veldaLiaBluetoothDevices: List<VeldaLiaBluetoothDevice>)

}
