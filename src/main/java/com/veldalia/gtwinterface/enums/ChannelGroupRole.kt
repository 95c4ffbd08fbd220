/*
 * Maps bytes 1 and 2 to channel group roles; any other byte yields null from fromValue.
 */
package com.veldalia.gtwinterface.enums

enum class ChannelGroupRole(val value : Byte) {
    MANAGER (1),
    USER (2)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Byte): ChannelGroupRole? =
            entries.firstOrNull { it.value == value }
    }
}
