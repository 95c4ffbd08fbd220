/*
 * Relays ParadeManager events to a single IParadeListener: events passed to fireEvent become
 * queued messages, and handleMessage later calls the matching listener method based on the
 * ParadeHandlerEvent ordinal. The other methods forward queries and commands to the ParadeManager
 * singleton. mapCallbackInterface must be called before events arrive, because fireEvent drops
 * them while no listener is set.
 */
package com.veldalia.sostriggermgr.parade

import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class ParadeHandler : HandlerBase() {

    /**
     * Ordinals double as the message what codes, so reordering these entries changes which
     * callback each code reaches.
     */
    enum class ParadeHandlerEvent {
        NEW_EVENT,
        ACTIVATION_STATUS,
    }

    private var mCbkInterface: IParadeListener? = null

    fun mapCallbackInterface(mCbkInterface: IParadeListener?) {
        this.mCbkInterface = mCbkInterface
    }

    override fun fireEvent(eventEnum: Int, obj: Any?, arg1: Int, arg2: Int) {
        if (mCbkInterface != null) {
            val msg = obtainMessage(eventEnum, arg1, arg2, obj)
            sendMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Local copy so the null check and the call use the same listener even if the field is
        // cleared in between.
        val cbkInterface = mCbkInterface
        if (cbkInterface != null) {
            if (msg.what == ParadeHandlerEvent.NEW_EVENT.ordinal) {
                cbkInterface.onNewParadeEvent(msg.obj as ParadeEvent)
            } else if (msg.what == ParadeHandlerEvent.ACTIVATION_STATUS.ordinal) {
                cbkInterface.onParadeTriggerModeActivation(msg.obj as Boolean)
            } else {
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + msg.what + " )")
            }
        }
    }

    override fun registerHandler() {
        ParadeManager.get().registerHandler(this)
    }

    override fun deregisterHandler() {
        // Clearing the listener first makes handleMessage ignore any messages still queued.
        mCbkInterface = null
        ParadeManager.get().unregisterHandler(this)
    }

    fun setParadeIdentifier(paradeIdentifier: String) : Boolean {
        return ParadeManager.get().setParadeIdentifier(paradeIdentifier)
    }

    fun getParadeIdentifier() : String {
        return ParadeManager.get().paradeIdentifier
    }

    fun removeShoe() {
        ParadeManager.get().removeShoe()
    }

    fun getParadeBattery() : ParadeManager.ParadeBatteryLevel  {
        return ParadeManager.get().paradeBattery
    }

    fun enableOrDisableMode() {
        ParadeManager.get().enableOrDisableMode()
    }

    fun getLastParadeAlertEventDateTime() : Long {
        return ParadeManager.get().lastParadeAlertEventDateTime
    }


    fun getLastParadeEventDateTime() : Long {
        return ParadeManager.get().lastParadeEventDateTime
    }

}
