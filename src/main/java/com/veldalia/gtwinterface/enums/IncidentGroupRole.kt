/*
 * Maps bytes 1 and 2 to incident group roles; other bytes give null.
 */
package com.veldalia.gtwinterface.enums

enum class IncidentGroupRole(val value : Byte) {
    ISSUER (1),
    DESTINATION (2)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Byte): IncidentGroupRole? =
            entries.firstOrNull { it.value == value }
    }
}
