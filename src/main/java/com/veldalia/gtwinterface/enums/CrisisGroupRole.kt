/*
 * Maps bytes 1 to 3 to crisis group roles; fromValue returns null for any other byte.
 */
package com.veldalia.gtwinterface.enums

enum class CrisisGroupRole(val value : Byte) {
    ISSUER (1),
    MANAGER (2),
    DESTINATION (3)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Byte): CrisisGroupRole? =
            entries.firstOrNull { it.value == value }
    }
}
