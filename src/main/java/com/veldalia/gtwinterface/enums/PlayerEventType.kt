/*
 * Maps player event bytes to start and stop events; unmatched bytes fall back to UNKNOWN, which is
 * byte 0.
 */
package com.veldalia.gtwinterface.enums

enum class PlayerEventType(val value : Byte) {
    UNKNOWN (0),
    START_PLAYING (1),
    STOP_PLAYING (2)
    ;
companion object {
    @JvmStatic
    fun fromValue(value: Byte): PlayerEventType =
        entries.firstOrNull { it.value == value } ?: UNKNOWN
}
}
