/*
 * Declares what every location source offers: the current location and provider flags, continuous
 * updates to registered LocHandlers, and timed requests lasting a given number of seconds that
 * report to TimedLocRequestHandlers.
 */
package com.veldalia.locmgr

import android.location.Location

/**
 * A location source (platform LocationManager or fused provider), chosen by LocManagerProvider.
 */
interface LocManager {
    val location: Location
    val isGpsEnabled: Boolean
    val isNetworkEnabled: Boolean
    val isLocationUpdateEnabled: Boolean

    fun bestPrecisionAsked(): Boolean
    fun checkAllProviders()
    fun refreshLocationMode()
    fun getTimedLocRequests(): MutableList<TimedLocRequest>
    fun registerHandler(handler: LocHandler)
    fun deregisterHandler(handler: LocHandler)
    fun registerLocationUpdate()
    fun deregisterLocationUpdate()
    fun registerTimedLocHandler(handler: TimedLocRequestHandler, seconds: Int)
    fun deregisterTimedLocHandler(handler: TimedLocRequestHandler?)
    fun destroy()
}
