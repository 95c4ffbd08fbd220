/*
 * Callback contract for receiving each newly changed Android Location.
 */
package com.veldalia.locmgr

import android.location.Location

interface ILocListener {
    fun onLocationChanged(location : Location)
}
