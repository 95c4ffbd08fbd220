/*
 * Values returned by getStatus of the motion state classes and passed to goToState.
 */
package com.veldalia.sostriggermgr.motiondetection

enum class MotionState {
    IMMOBILITY,
    OFF,
    PANIC_BUTTON_MONITORING,
    PANIC_BUTTON_SUSPICION,
    PHONE_DESKTOP_SUSPICION,
    PHONE_IMMOBILITY_SUSPICION,
    PHONE_MONITORING,
    WATCH_NOT_WORN
}
