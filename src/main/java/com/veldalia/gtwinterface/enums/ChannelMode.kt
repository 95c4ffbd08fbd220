/*
 * Maps Int codes 1 to 3 to channel modes; other values give null.
 */
package com.veldalia.gtwinterface.enums

enum class ChannelMode(val value : Int) {
    GENERAL(1),
    MANAGED(2),
    MANAGED_BROADCAST(3)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Int): ChannelMode? =
            entries.firstOrNull { it.value == value }
    }
}
