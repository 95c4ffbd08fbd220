package com.veldalia.warymexternlib

/**
 * Interface for the listener used to notify changes to status on the trigger modes.
 */
interface ITriggerModeListener {
    /**
     * Called when a TriggerMode Event occurs.
     */
    fun onTriggerModeEvent(event: TriggerModeEvent)

    /**
     * Called when a TriggerMode Error occurs.
     */
    fun onTriggerModeError(error: TriggerModeError)
}
