/*
 * Carries one parade event with nullable fall count and battery bytes, and resolves a frame
 * identifier string to its event type.
 */
package com.veldalia.sostriggermgr.parade

data class ParadeEvent(val type: Type,
                       val paradeIdentifier: String,
                       val dateTime: Long,
                       val fallCount: Byte?,
                       val battery: Byte?) {
    enum class Type(val frameIdentifier: String) {
        FALL("01"),
        LIFE("00"),
        BATTERY("04");

        companion object {
            @JvmStatic
            fun fromValue(value: String): Type? {
                for (type in values()) {
                    if (type.frameIdentifier == value)
                        return type
                }
                return null
            }
        }
    }
}
