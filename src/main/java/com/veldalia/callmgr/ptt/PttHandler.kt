/*
 * Connects a listener to the shared PttManager. Control calls from the listener's side go straight
 * to PttManager.get(). State changes come back as events: fireEvent turns each event into a
 * Message posted to this handler, and handleMessage later passes STATE_CHANGED payloads to the
 * mapped IPttListener. Map a listener before events arrive, because events are dropped while none
 * is set. Call registerHandler so the manager holds this handler.
 */
package com.veldalia.callmgr.ptt

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.callmgr.CallManager
import com.veldalia.callmgr.TxContextPTT
import com.veldalia.utils.VeldaLiaLog

public class PttHandler : HandlerBase() {

    enum class PttEvent {
        STATE_CHANGED
    }

    private var mCbkInterface: IPttListener? = null

    override fun deregisterHandler() {
        // The listener is cleared before unregistering, so handleMessage ignores any message that
        // is already queued.
        mCbkInterface = null
        PttManager.get().unregisterHandler(this)
    }

    override fun fireEvent(event: Int, obj: Any?, arg1: Int, arg2: Int) {
        if (mCbkInterface != null) {
            val msg = obtainMessage(event, arg1, arg2, obj)
            sendMessage(msg)
        }
    }

    val pttState: PttState
        get() {
            return PttManager.get().pttState
        }

    val txContextIdV2: Long
        get() {
            return PttManager.get().txContextId
        }

    override fun handleMessage(msg: Message) {
        mCbkInterface?.also {
            if (msg.what == PttEvent.STATE_CHANGED.ordinal) {
                // The message's what value is the event's ordinal, and obj must be a PttState. Any
                // other event code is only logged.
                it.onPttTxStatusChanged(msg.obj as PttState)
            } else {
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + msg.what + ")")
            }
        }
    }

    fun initPttEventCtxId(eventCtxId: Long, channelId: Int, pttType: TxContextPTT.PttType) {
        PttManager.get().initWithId(eventCtxId, channelId, pttType)
    }

    fun mapCallbackInterface(iPttListener: IPttListener) {
        mCbkInterface = iPttListener
    }

    fun onButtonPress(playRogerBeep: Boolean) {
        PttManager.get().onPress(playRogerBeep)
    }

    fun onButtonRelease() {
        PttManager.get().onReleasePttButton()
    }

    fun onConfirmPttButton() {
        PttManager.get().onConfirmPttButton()
    }

    fun onLiveConnectionLost() {
        PttManager.get().onLiveConnectionLost()
    }

    fun onLiveConnectionRetrieved(isRoamingActive: Boolean) {
        PttManager.get().onLiveConnectionRetrieved(isRoamingActive)
    }

    fun onStopPtt() {
        PttManager.get().stopPTT(CallManager.PttOffCause.USER_RELEASE)
    }

    override fun registerHandler() {
        PttManager.get().registerHandler(this)
    }
}
