/*
 * Base class for tracking attributes, where each subclass passes in a fixed TrackingDataType.
 * fromValue maps a byte to its type and returns UNKNOWN for any unmatched byte rather than null.
 */
package com.veldalia.gtwinterface.attrs

abstract class AttrTrackingData(var type: TrackingDataType) : Attr() {

    enum class TrackingDataType(val value: Byte) {
        UNKNOWN(0x00),
        TRIGGER_MODE_ENABLED(0x01),
        TRIGGER_MODE_DISABLED(0x02),
        LOCATION(0x03),
        INDOOR_LOCATION(0x04),
        ALERT_RULE(0x05);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte) = values().find { it.value == value } ?: UNKNOWN
        }
    }
}
