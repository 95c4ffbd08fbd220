/*
 * Six trigger-mode events, three each for heart rate and immobility.
 */
package com.veldalia.warymexternlib

enum class TriggerModeEvent {
    HEART_RATE_ALERT,
    HEART_RATE_MONITORING,
    HEART_RATE_PREALERT,
    IMMOBILITY_DETECTED,
    IMMOBILITY_MONITORING,
    IMMOBILITY_SUSPECTED
}
