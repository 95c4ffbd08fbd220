/*
 * Lists alert group roles by byte; isDestination is true for every role except ISSUER.
 */
package com.veldalia.gtwinterface.enums

enum class AlertGroupRole(val value : Byte, val isDestination : Boolean) {
    ISSUER (1, false),
    WORKING_HOUR_MANAGER (2, true),
    NON_WORKING_HOUR_MANAGER (3, true),
    L2_MANAGER (4, true),
    L3_MANAGER (5, true),

    ;
    companion object {
        /**
         * Unmatched bytes, such as 0, give null.
         */
        @JvmStatic
        fun fromValue(value: Byte): AlertGroupRole? =
            entries.firstOrNull { it.value == value }
    }
}
