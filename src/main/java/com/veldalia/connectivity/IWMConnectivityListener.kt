/*
 * Single callback that receives connectivity changes as a connected or disconnected flag.
 */
package com.veldalia.connectivity

interface IWMConnectivityListener {
    fun onNetworkChanged(connected: Boolean)
}
