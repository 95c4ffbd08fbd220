/*
 * Represents an iBeacon whose deviceId holds uuid, major and minor separated by "##", and checks
 * it against a filter beacon. The uuid must always match ignoring case, while major and minor in
 * the filter act as optional constraints.
 */
package com.veldalia.beacon

import com.veldalia.gtwinterface.BeaconProtocol
import java.util.Locale

class IBeacon(
    deviceId: String,
    macAddress: String? = null
) : Beacon(deviceId, macAddress) {
    override val protocol: BeaconProtocol = BeaconProtocol.I_BEACON

    override fun correspondsToFilter(beaconFilter: Beacon): Boolean {
        if (beaconFilter is IBeacon &&
            this.uuid.uppercase(Locale.ROOT) == beaconFilter.uuid.uppercase(
                Locale.ROOT
            )
        ) {
            // Both set means both must be equal, and one set means only that one is compared. With
            // neither set, the uuid alone decides; for example, a filter with major 5 and no minor
            // accepts every minor under that uuid and major.
            if (beaconFilter.major != null && beaconFilter.minor != null) {
                return this.major == beaconFilter.major && this.minor == beaconFilter.minor
            }
            if (beaconFilter.major != null) {
                return this.major == beaconFilter.major
            }
            if (beaconFilter.minor != null) {
                return this.minor == beaconFilter.minor
            }
            return true
        }
        return false
    }

    val uuid: String
        get() =
            if (this.deviceId.length >= 32)
                deviceId.substring(0, 32)
            else
                deviceId

    val major: Int?
        get() =
            if (this.deviceId.length >= 46)
                /**
                 * Takes the five characters after the first separator.
                 */
                deviceId.substring(34, 39).toInt(16)
            else
                null

    val minor: Int?
        get() =
            if (this.deviceId.length >= 46)
                deviceId.substring(41, 46).toInt(16)
            else
                null

}
