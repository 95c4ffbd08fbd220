/*
 * Connects the MotionManager singleton to one IMotionListener. Queries and commands go straight to
 * MotionManager.get(). Events the manager raises through fireEvent become Messages on this
 * handler, and handleMessage later passes them to the listener. A listener must be mapped before
 * events arrive, because events fired without one are dropped rather than queued.
 */
package com.veldalia.sostriggermgr.motiondetection

import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class MotionHandler : HandlerBase() {
    /**
     * Set by mapCallbackInterface and cleared by deregisterHandler; while it is null, events are
     * discarded.
     */
    private var mCbkInterface: IMotionListener? = null
    /**
     * Like the getters below, this reads the manager on each access, so values are never cached
     * here.
     */
    val mode                : Byte                  get() = MotionManager.get().motionMode()
    val status              : MotionState           get() = MotionManager.get().status
    val state               : MotionBaseState       get() = MotionManager.get().state
    val secondsBeforeNextState:Int                  get() = MotionManager.get().secondsBeforeNextState

    fun activateMotionDetector(mode: Byte) {
        MotionManager.get().activateMotionDetector(mode)
    }
    fun deactivateMotionDetector() {
        MotionManager.get().deactivateMotionDetector()
    }
    fun isOnDesktopWithDesktopModeActivated() = MotionManager.get().isOnDesktopWithDesktopModeActivated()

    override fun registerHandler() {
        MotionManager.get().registerHandler(this)
    }
    override fun deregisterHandler() {
        mCbkInterface = null
        MotionManager.get().unregisterHandler(this)
    }

    fun onWatchWorn() {
        MotionManager.get().onWatchWorn()
    }
    fun onWatchNotWorn() {
        MotionManager.get().onWatchNotWorn()
    }

    fun mapCallbackInterface(listener: IMotionListener) { mCbkInterface = listener }

    val phoneAngle      : Double
        get() = MotionManager.get().getPhoneAngle()
    val timeSinceImmobility: Int
        get() = MotionManager.get().timeSinceImmobility

    /**
     * eventEnum becomes msg.what, and p1, p2 and obj travel as arg1, arg2 and obj.
     */
    override fun fireEvent(eventEnum: Int, obj: Any?, p1: Int, p2: Int) {
        if (mCbkInterface != null) {
            val msg = obtainMessage(eventEnum, p1, p2, obj)
            sendMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // If there are no listeners, do nothing
        if (null != mCbkInterface) {
            when (msg.what) {
                // Only the STATE_CHANGED ordinal is handled, and the message's arguments are not
                // passed to the listener.
                MotionEvent.STATE_CHANGED.ordinal -> {
                    mCbkInterface!!.onMotionStateChanged()
                }
                else -> {
                    VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + msg.what + " )")
                }
            }
        }
    }

    // Motion events. The ordinal of the event is stored in the msg.what field.
    enum class MotionEvent {
        /**
         * Both fireEvent callers and handleMessage match on the ordinal, so reordering constants
         * changes the what values.
         */
        STATE_CHANGED
    }
}
