/*
 * Maps bytes 0 to 8 to entity kinds.
 */
package com.veldalia.gtwinterface.enums

/**
 * value is private, so callers can decode bytes but cannot read a constant's byte.
 */
enum class EntityType(private val value : Byte) {
    COMMUNITY (0),
    GROUP (1),
    USER (2),
    AREA (3),
    ALERT_RULE (4),
    CRISIS_RULE (5),
    INCIDENT_RULE (6),
    CHANNEL_RULE (7),
    ALERT_QUALIFICATION (8)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Byte): EntityType? =
            entries.firstOrNull { it.value == value }
    }
}
