package com.veldalia.warymexternlib

/**
 * Interface for the list containing information about the Alerts.
 */
interface IAlertSummaryListListener {
    /**
     * Receives one changed summary together with the kind of change.
     */
    fun alertSummaryListChanged(alertSummary: AlertSummary, changeType : AlertSummaryChangeType)
}
