/*
 * Holds a beacon's detection time, position, signal strength and place description, while
 * subclasses supply the protocol and filter matching. Identity depends only on the device id,
 * compared without regard to case.
 */
package com.veldalia.beacon

import com.veldalia.gtwinterface.BeaconProtocol
import com.veldalia.gtwinterface.attrs.AttrBeacon
import java.util.Locale

open class Beacon(var deviceId : String, var macAddress: String?) {

    // Values
    var detectionDateTime: Long = 0

    // GPS coordinates
    var latitude = 0.0
    var longitude = 0.0

    // RSSI
    var rssi: Int? = null

    // Information
    var isInformationDownloaded = false
    var place = ""
    var area = ""
    var floor = ""
    var room = ""
    var details = ""

    // Protocol
    open val protocol: BeaconProtocol? = null

    // Functions

    open fun correspondsToFilter(beaconFilter: Beacon): Boolean = false

    /**
     * Both ids are upper-cased with the root locale, so "ab12" equals "AB12" whatever the device
     * language; hashCode uses the same form to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if(other is Beacon) {
            return deviceId.uppercase(Locale.ROOT) == other.deviceId.uppercase(Locale.ROOT)
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return deviceId.uppercase(Locale.ROOT).hashCode()
    }

    /**
     * True when at least one of the five text fields holds non-whitespace text.
     */
    fun hasInformation(): Boolean {
        return (!place.isBlank() || !area.isBlank() || !floor.isBlank() || !room.isBlank() || !details.isBlank())
    }

    /**
     * Leaves rssi, detection time and the download flag unchanged.
     */
    fun update(attrBeacon: AttrBeacon) {
        latitude = attrBeacon.latitude
        longitude = attrBeacon.longitude
        place = attrBeacon.place
        area = attrBeacon.area
        floor = attrBeacon.floor
        room = attrBeacon.room
        details = attrBeacon.details
    }
}
