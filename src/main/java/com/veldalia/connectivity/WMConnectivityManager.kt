/*
 * Turns Android network callbacks into delayed NETWORK_CHANGED notifications for registered
 * handlers. Regaining connectivity is reported as true at once and stops any pending loss timer.
 * Losing connectivity only starts a timer, so false is reported only if no connectivity returns
 * before the timer fires. The callback and the timer share only the timer's running state, and a
 * single lazily created instance is reached through get().
 */
package com.veldalia.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.veldalia.base.ManagerBase
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

class WMConnectivityManager : ManagerBase()
{
    /**
     * Started on loss and at registration when offline; stopped on reconnect, on unregister and
     * after its own timeout.
     */
    private val networkLossTimer = LightweightTimer(NETWORK_LOSS_INTERVAL) { onNetworkLossTimeout() }

    private fun onNetworkLossTimeout() {
        VeldaLiaLog.d("onNetworkLossTimeout $NETWORK_LOSS_INTERVAL")
        // Stopped after reporting, so only a later onLost or registerNetworkCallback starts it
        // again.
        notify(WMConnectivityHandler.WMConnectivityEvent.NETWORK_CHANGED, false)
        networkLossTimer.stop()
    }

    // See no connectivity passing "false" until 15 sec timer is not yet expired
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            VeldaLiaLog.d("networkCallback onAvailable network: $network")
            val conn = VeldaLiaAppContext.hasNetworkConnectivity()
            VeldaLiaLog.d("networkCallback onAvailable $conn")
            // The app-wide check decides, not the network argument. True is sent on every
            // onAvailable that passes it, so listeners may see true repeated.
            if (conn) {
                networkLossTimer.stop()
                notify(WMConnectivityHandler.WMConnectivityEvent.NETWORK_CHANGED, true)
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            VeldaLiaLog.d("networkCallback onCapabilitiesChanged network: $network, capabilities: $networkCapabilities")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            VeldaLiaLog.d("networkCallback onLost network: $network")
            val conn = VeldaLiaAppContext.hasNetworkConnectivity()
            VeldaLiaLog.d("networkCallback onLost $conn")
            // Another network may still be up, so losing one network starts the timer only when
            // the app-wide check reports no connectivity.
            if (!conn)
                networkLossTimer.start()
        }
    }

    /**
     * @brief Register the network callback and launch the loss timer if necessary.
     */
    fun registerNetworkCallback()
    {
        // Matches networks with internet capability on either Wi-Fi or cellular transport.
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val cm = VeldaLiaAppContext.connectivityManager
        // With no ConnectivityManager the callback is not registered, but the offline check below
        // still runs.
        cm?.registerNetworkCallback(networkRequest, networkCallback)

        // Starting offline starts the timer, so listeners get false after the interval unless
        // onAvailable arrives first. Starting online sends nothing here.
        if (!VeldaLiaAppContext.hasNetworkConnectivity()) {
            networkLossTimer.start()
        }
    }

    fun unregisterNetworkCallback()
    {
        val cm = VeldaLiaAppContext.connectivityManager
        cm?.unregisterNetworkCallback(networkCallback)
        // Stopping the timer keeps a pending loss from being reported after unregistering.
        networkLossTimer.stop()
    }

    companion object {

        /**
         * 15 * 1000 = 15000, passed to the timer and written to the log on timeout.
         */
        private const val NETWORK_LOSS_INTERVAL = 15 * 1000
        private var instance: WMConnectivityManager? = null

        /**
         * Creates the instance on first use; later calls return the same one.
         */
        fun get(): WMConnectivityManager
        {
            if (instance == null)
                instantiate()
            return instance!!
        }

        /**
         *  Instantiate a new Connectivity Manager
         */
        fun instantiate(): Boolean
        {
            var success = false
            if (instance == null) {
                VeldaLiaLog.w("Instantiate WMConnectivityManager")
                instance = WMConnectivityManager()
                success = true
            } else
                VeldaLiaLog.e("instantiate : instance already existing")
            return success
        }
    }
}
