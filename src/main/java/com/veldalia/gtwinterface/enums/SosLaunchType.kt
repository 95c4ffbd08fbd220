/*
 * Maps bytes 0 to 3 to SOS launch types; value is private and unmatched bytes give null.
 */
package com.veldalia.gtwinterface.enums

enum class SosLaunchType(private val value : Byte) {
    WM_APP (0),
    BACKUPSMS (1),
    SERVER (2),
    LWPDEVICE (3)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Byte): SosLaunchType? =
            entries.firstOrNull { it.value == value }
    }
}
