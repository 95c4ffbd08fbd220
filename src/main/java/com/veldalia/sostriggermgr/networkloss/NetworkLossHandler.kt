/*
 * Acts as a client-side proxy for the network-loss trigger mode. Reads and commands go straight to
 * the NetworkLossManager singleton, while events coming back from it are queued as Messages and
 * handed to the mapped listener in handleMessage. Call registerHandler to start receiving events,
 * mapCallbackInterface to set the listener, and deregisterHandler to drop both.
 */
package com.veldalia.sostriggermgr.networkloss

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class NetworkLossHandler: HandlerBase() {

    private var mCbkInterface: INetworkLossListener? = null

    /**
     * The ordinal is the message's what value, and handleMessage compares against
     * STATE_CHANGED.ordinal.
     */
    enum class NetworkLossEvent{
        STATE_CHANGED,
    }

    val state: NetworkLossManager.NetworkLossState get() = NetworkLossManager.get().state
    val secondsBeforeNextState: Int get() = NetworkLossManager.get().secondsBeforeNextState

    fun activateTriggerMode() {
        NetworkLossManager.get().activateTriggerMode()
    }

    fun deactivateTriggerMode() {
        NetworkLossManager.get().deactivateTriggerMode()
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        NetworkLossManager.get().unregisterHandler(this)
    }

    /**
     * When no listener is mapped, nothing is queued. param1 travels as obj, param2 as arg1 and
     * param3 as arg2.
     */
    override fun fireEvent(eventEnum: Int, param1: Any?, param2: Int, param3: Int) {
        mCbkInterface?.let {
            val message: Message = obtainMessage(eventEnum , param2, param3, param1)
            sendMessage(message)
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // The value is copied to a local because a mutable property can't be smart-cast. A message
        // queued before deregisterHandler finds null here and is dropped.
        val cbkInterface: INetworkLossListener? = mCbkInterface
        if (cbkInterface != null) {
            if (message.what == NetworkLossEvent.STATE_CHANGED.ordinal) {
                // obj is the state passed as param1, so a different payload type would throw here.
                cbkInterface.onNetworkLossStateChanged(message.obj as NetworkLossManager.NetworkLossState)
            } else {
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + message.what + " )")
            }
        }
    }

    fun mapCallbackInterface(cbkInterface: INetworkLossListener?) {
        mCbkInterface = cbkInterface
    }

    override fun registerHandler() {
        NetworkLossManager.get().registerHandler(this)
    }
}
