/*
 * Defines the callback through which the network-loss trigger mode reports each change of state.
 */
package com.veldalia.sostriggermgr.networkloss

interface INetworkLossListener {

    fun onNetworkLossStateChanged(state: NetworkLossManager.NetworkLossState) {}
}
