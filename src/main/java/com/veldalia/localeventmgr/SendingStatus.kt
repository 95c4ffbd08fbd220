/*
 * Names the five states a send can be in: none, sending, success, error and cancelled.
 */
package com.veldalia.localeventmgr

enum class SendingStatus {
    NONE,
    SENDING,
    SUCCESS,
    ERROR,
    CANCELLED
}
