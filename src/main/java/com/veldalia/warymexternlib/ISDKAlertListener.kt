package com.veldalia.warymexternlib

import android.location.Location

/**
 * Interface for listener updates from SDK Alert Manager
 */
interface ISDKAlertListener {
    /**
     * Each callback identifies its alert by id rather than assuming one alert.
     */
    fun sendAlertAudioByEMailResult(alertId: Long, result : SendAudioByEMailResult)
    fun alertConnectionStateChanged(alertId : Long, isConnected : Boolean)
    fun alertTransmitterLocationChanged(alertId : Long, location : Location)
}
