package com.veldalia.beacon

// This class is used to temporarily store the beacon information requested from the gateway
internal data class BeaconInformation(var deviceAddress: String) {
    var batteryVoltage: Int? = null
    var deviceId: String? = null
    // The time at which the beacon information was sent
    var informationSentDateTime: Long? = null

    /**
     * Equality and hash depend only on deviceAddress, so records for one address match whatever
     * their battery, id or send time.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }

        if (other !is BeaconInformation)
            return false

        if (deviceAddress != other.deviceAddress) {
            return false
        }

        return true
    }

    override fun hashCode() : Int {
        return deviceAddress.hashCode()
    }
}
