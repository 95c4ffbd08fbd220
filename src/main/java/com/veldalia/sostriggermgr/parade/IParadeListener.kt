package com.veldalia.sostriggermgr.parade

/**
 * Class used to define the interface for the event send by the parade feature
 */
interface IParadeListener {
    /**
     * Empty default bodies let a listener override only the events it needs.
     */
    fun onNewParadeEvent(paradeEvent: ParadeEvent) {}
    fun onParadeTriggerModeActivation(active: Boolean) {}
}
