/*
 * Maps password flow bytes 0 to 3 to flow types.
 */
package com.veldalia.gtwinterface.enums

enum class FlowType(val value : Byte) {

    UNKNOWN (0),
    CREATE_PASSWORD (1),
    AUTO_GENERATE_PASSWORD (2),
    ENTER_PASSWORD (3)
    ;

    companion object {
        /**
         * Unmatched bytes return UNKNOWN, the same constant as byte 0.
         */
        @JvmStatic
        fun fromValue(value: Byte): FlowType =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
