/*
 * Four trigger-mode errors, two each for heart rate and immobility.
 */
package com.veldalia.warymexternlib

enum class TriggerModeError {
    HEART_RATE_ALWAYS_ON,
    HEART_RATE_UNAUTHORIZED,
    IMMOBILITY_ALWAYS_ON,
    IMMOBILITY_UNAUTHORIZED
}
