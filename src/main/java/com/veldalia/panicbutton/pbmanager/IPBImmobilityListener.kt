package com.veldalia.panicbutton.pbmanager

/**
 * Receives the movement detection of a panic button (see PanicButtonHandler.activateMovementDetection).
 */
interface IPBImmobilityListener {
    fun onPBImmobilityDetected()
    fun onPBMovementDetected()
}
