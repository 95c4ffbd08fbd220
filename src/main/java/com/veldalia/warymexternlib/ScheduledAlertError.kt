/*
 * Three scheduled-alert errors: no connection, reminder too long, and undefined.
 */
package com.veldalia.warymexternlib

enum class ScheduledAlertError {
    NO_CONNECTION,
    REMINDER_TOO_LONG,
    UNDEFINED
}
