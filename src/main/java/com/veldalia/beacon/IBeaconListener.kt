/*
 * Declares beacon event callbacks, with empty default bodies so implementers override only the
 * ones they need.
 */
package com.veldalia.beacon

interface IBeaconListener {

    fun onBeaconInformationDownloaded(beacon: Beacon) {

    }

    fun onBeaconDiscovered(beacon: Beacon) {

    }

    fun onDetectedBeaconListChanged(beaconList: List<Beacon>) {

    }

}
