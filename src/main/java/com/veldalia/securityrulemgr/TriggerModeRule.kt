package com.veldalia.securityrulemgr

/**
 * One trigger mode of an alert rule, as its JSON list holds it: the mode's preference key and
 * whether it is enabled, shown on the main screen, always on, and (immobility) in desktop mode;
 * its monitoring and pre-alert times in seconds (0: the defaults).
 */
data class TriggerModeRule(
    val key: String = "",
    var enabled: Boolean = true,
    var showOnMainActivity: Boolean = false,
    var alwaysOn: Boolean = false,
    val desktopMode: Boolean = false,
    val monitoringPreAlertTime: Int = 0,
    val preAlertTime: Int = 0,
)
