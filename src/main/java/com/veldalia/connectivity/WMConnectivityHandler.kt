/*
 * Passes WMConnectivityManager network events to one IWMConnectivityListener by queuing them as
 * messages and delivering them in handleMessage. mapCallbackInterface sets the listener and
 * registerHandler attaches this handler to the manager singleton. deregisterHandler clears the
 * listener before detaching, and the two network-callback methods only forward to the manager.
 */
package com.veldalia.connectivity

import android.os.Message

import com.veldalia.base.HandlerBase

class WMConnectivityHandler : HandlerBase() {

    private var mCbkInterface: IWMConnectivityListener? = null

    enum class WMConnectivityEvent {
        NETWORK_CHANGED
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        WMConnectivityManager.get().unregisterHandler(this)
    }
    /**
     * @brief Post an event to the registered listener
     * @param what Event Id
     */
    override fun fireEvent(what: Int, obj: Any?, arg1: Int, arg2: Int)
    {
        // Events fired while no listener is mapped are dropped rather than queued.
        val cbInt = mCbkInterface
        if (cbInt != null) {
            val msg:Message = obtainMessage()
            msg.what = what
            msg.obj = obj
            msg.arg1 = arg1
            msg.arg2 = arg2
            sendMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        val cbInt = mCbkInterface
        if (cbInt != null) {
            // The listener is read again here, so a message queued before deregisterHandler is
            // discarded. NETWORK_CHANGED requires obj to be a Boolean.
            if (msg.what == WMConnectivityEvent.NETWORK_CHANGED.ordinal) {
                cbInt.onNetworkChanged(msg.obj as Boolean)
            }
        }
    }

    fun mapCallbackInterface(cbInt: IWMConnectivityListener?) {
        mCbkInterface = cbInt
    }

    override fun registerHandler() {
        WMConnectivityManager.get().registerHandler(this)
    }

    fun registerNetworkCallback() { WMConnectivityManager.get().registerNetworkCallback() }

    fun unregisterNetworkCallback() { WMConnectivityManager.get().unregisterNetworkCallback() }
}
