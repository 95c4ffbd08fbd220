/*
 * Three change kinds: an alert added, modified, or deleted.
 */
package com.veldalia.warymexternlib

enum class AlertSummaryChangeType {
    ALERT_ADDED_TO_LIST,
    ALERT_MODIFIED,
    ALERT_DELETED
}
