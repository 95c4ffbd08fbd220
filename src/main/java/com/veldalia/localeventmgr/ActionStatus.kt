/*
 * Pairs each action status with a byte value and looks a status up from its byte.
 */
package com.veldalia.localeventmgr

enum class ActionStatus(val value: Byte) {
    UNKNOWN(-1),
    NO_CHANGE(0),
    PENDING(1),
    ONGOING(2),
    COMPLETED(3),
    CANCELLED(4),
    FAILED(5);

    companion object {
        /**
         * Linear search over values(); a byte matching no constant, e.g. 6, returns UNKNOWN
         * instead of throwing.
         */
        @JvmStatic
        fun getFromValue(actionStatus: Byte): ActionStatus {
            for (value in values()) {
                if (value.value == actionStatus) return value
            }

            return UNKNOWN
        }
    }
}
