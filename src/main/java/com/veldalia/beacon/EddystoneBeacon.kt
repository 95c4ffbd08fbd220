/*
 * Represents an Eddystone beacon whose deviceId is a namespace and an instance joined by "##", and
 * decides whether it matches a filter beacon.
 */
package com.veldalia.beacon

import com.veldalia.gtwinterface.BeaconProtocol
import java.util.Locale

class EddystoneBeacon(
    deviceId: String,
    macAddress: String? = null
) : Beacon(deviceId, macAddress) {
    override val protocol: BeaconProtocol = BeaconProtocol.EDDYSTONE

    /**
     * Namespaces must match ignoring case; a filter without an instance accepts any instance,
     * otherwise the instances must also match ignoring case.
     */
    override fun correspondsToFilter(beaconFilter: Beacon): Boolean {
        if (beaconFilter is EddystoneBeacon && this.namespace.uppercase(Locale.ROOT) == beaconFilter.namespace.uppercase(
                Locale.ROOT
            )) {
            beaconFilter.instance?.let {
                return this.instance?.uppercase(Locale.ROOT) == it.uppercase(Locale.ROOT)
            }
            return true
        }
        return false
    }

    val namespace: String
        get() =
            if (this.deviceId.length >= 20)
                deviceId.substring(0, 20)
            else
                deviceId

    val instance: String?
        get() =
            if (this.deviceId.length > 20)
                /**
                 * Starts at 22 to skip the two-character separator after the 20-character
                 * namespace.
                 */
                deviceId.substring(22)
            else
                null
}
