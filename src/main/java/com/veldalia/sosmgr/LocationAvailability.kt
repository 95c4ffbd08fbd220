/*
 * Byte codes 0 to 4 for location availability states. getFromValue looks up a code and falls back
 * to AVAILABLE for any byte that no constant matches, for example 7.
 */
package com.veldalia.sosmgr

enum class LocationAvailability (val value:Byte) {
    PERMISSION_DENIED (0x0),
    AVAILABLE (0x1),
    PARTIALLY_DISABLED_GPS(0x2),
    DISABLED(0x3),
    BACKGROUND_PERMISSION_DENIED(0x4);

    companion object {
        @JvmStatic
        fun getFromValue (value:Byte):LocationAvailability?{
            for (locAvail in LocationAvailability.values()) {
                if (locAvail.value == value) return locAvail
            }
            return AVAILABLE
        }
    }

}
