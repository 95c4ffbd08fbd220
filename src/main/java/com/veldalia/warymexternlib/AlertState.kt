/*
 * Four alert states in declaration order, from routing to terminated.
 */
package com.veldalia.warymexternlib

enum class AlertState {
    ALERT_ROUTING,
    ALERT_RECEIVED,
    ALERT_MONITORED,
    ALERT_TERMINATED
}
