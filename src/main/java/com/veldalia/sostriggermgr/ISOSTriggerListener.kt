package com.veldalia.sostriggermgr

/**
 * Trigger listener used by [SOSTriggerHandler] to forward trigger events
 * onEventLog method is called when a log should be displayed <br></br>
 * onTriggerModeEnabledOrDisabled method is called when a trigger mode state changes
 */
interface ISOSTriggerListener {
    /**
     * Every callback has an empty default body, so listeners override only the events they need.
     */
    fun onEventLog(log: SOSTriggerEventLog) {}
    fun onTriggerModeEnabledOrDisabled(mode: TriggerMode) {}
    fun onTriggerModesUpdate() {}
}
