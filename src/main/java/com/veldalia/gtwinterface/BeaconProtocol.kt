/*
 * Maps each beacon protocol to its one-byte wire code; fromValue scans the constants in order and
 * returns null for any unmatched byte.
 */
package com.veldalia.gtwinterface

enum class BeaconProtocol private constructor(val value: Byte) {
    EDDYSTONE(0x01.toByte()),
    I_BEACON(0x02.toByte());

    companion object {

        @JvmStatic
        fun fromValue(value: Byte): BeaconProtocol? {
            for (e in BeaconProtocol.values()) {
                if (e.value == value) {
                    return e
                }
            }
            return null
        }
    }

}
