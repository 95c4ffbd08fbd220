/*
 * Names the reasons an alert ends, one byte each.
 */
package com.veldalia.gtwinterface.enums

enum class AlertEndReason(val value : Byte) {
    UNDEFINED (0),
    EMERGENCY_STATE(1),
    USER_TERMINATED(2),
    MAX_TIME(3),
    CONTEXT_LOST_ORIGIN_SIDE(4),
    USER_LOST(5),
    MAX_NUM_ALERTS(6),
    NO_RESPONSE(7)
    ;
    companion object {
        /**
         * Unmatched bytes return UNDEFINED, which cannot be told apart from byte 0.
         */
        @JvmStatic
        fun fromValue(value: Byte): AlertEndReason =
            entries.firstOrNull { it.value == value } ?: UNDEFINED
    }
}
