/*
 * Connects one client to the VerticalityManager singleton. Detector activation and the angle,
 * status and countdown queries go straight to the manager. Events the manager pushes through
 * fireEvent become a Message posted to this handler, and handleMessage delivers them to the
 * IVerticalityListener set by mapCallbackInterface. registerHandler and deregisterHandler add and
 * remove this handler with the manager, and deregistering drops the listener first.
 */
package com.veldalia.sostriggermgr.verticality

import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class VerticalityHandler : HandlerBase() {
    /**
     * Callback interface
     */
    private var mCbkInterface: IVerticalityListener? = null


    enum class VerticalityEvent {
        STATE_CHANGED,
    }

    fun activateVerticalityLossDetector() {
        VerticalityManager.get().activateVerticalityLossDetector()
    }

    fun deactivateVerticalityLossDetector() {
        VerticalityManager.get().deactivateVerticalityLossDetector()
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        VerticalityManager.get().unregisterHandler(this)
    }

    /**
     * Events that arrive before a listener is mapped are thrown away, not queued. The message
     * carries eventCode as what, both int arguments and eventData as obj.
     */
    override fun fireEvent(eventCode: Int, eventData: Any?, firstArg: Int, secondArg: Int) {
        if (mCbkInterface == null) {
            return
        }
        val msg = obtainMessage(
            eventCode,
            firstArg,
            secondArg,
            eventData
        )
        sendMessage(msg)
    }


    fun getPhoneAngle(): Double {
        return VerticalityManager.get().getPhoneAngle()
    }

    fun getSecondsBeforeNextState(): Int {
        return VerticalityManager.get().getSecondsBeforeNextState()
    }

    fun getStatus(): VerticalityState {
        return VerticalityManager.get().getStatus()
    }

    override fun handleMessage(inputMessage: Message) {
        super.handleMessage(inputMessage)
        // Checked again because deregisterHandler can clear the listener after a message is posted
        // but before it runs.
        if (mCbkInterface == null) {
            return
        }

        // Codes are matched against enum ordinals, so STATE_CHANGED is 0, and reordering the enum
        // changes which code means what.
        if (inputMessage.what == VerticalityEvent.STATE_CHANGED.ordinal) {
            mCbkInterface!!.onVerticalityStateChanged()
        } else {
            VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + inputMessage.what + " )")
        }

    }

    fun mapCallbackInterface(cbkInt: IVerticalityListener) {
        mCbkInterface = cbkInt
    }

    override fun registerHandler() {
        VerticalityManager.get().registerHandler(this)
    }


}
