/*
 * Maps a byte to a nature level by a linear search over the entries, and returns UNKNOWN for any
 * byte that matches none of them.
 */
package com.veldalia.localeventmgr

enum class SdsNature(val value: Byte) {
    UNKNOWN(0x00),
    NORMAL(0x01),
    WARNING(0x02),
    URGENT(0x03);

    companion object {
        @JvmStatic
        fun fromValue(value: Byte): SdsNature {
            values().forEach {
                if (it.value == value) return it
            }
            return UNKNOWN
        }
    }
}
