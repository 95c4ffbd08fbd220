/*
 * Names the six states of the heart-rate trigger mode's state machine.
 */
package com.veldalia.sostriggermgr.heartrate

enum class HeartRateState {
    HEART_RATE_ABNORMAL,
    HEART_RATE_ALERT,
    HEART_RATE_MONITORING,
    HEART_RATE_PREALERT,
    OFF,
    WATCH_NOT_WORN
}
