package com.veldalia.locmgr

import android.location.Location

/**
 * Receives the answers to a timed location request: each better location, then the best one
 * (null if none came) when the time is over.
 */
interface ITimedLocListener {
    fun onLocationUpdate(location: Location)
    fun onTimeout(location: Location?)
}
