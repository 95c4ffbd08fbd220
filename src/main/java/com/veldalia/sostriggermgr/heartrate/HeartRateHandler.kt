/*
 * Exposes the heart-rate singleton to one UI-side caller: each property and action forwards
 * straight to HeartRateManager.get(), while events passed to fireEvent are queued on this handler
 * and delivered in handleMessage to the single listener set by mapCallbackInterface.
 * registerHandler links this handler to the manager, and deregisterHandler drops the listener
 * before unlinking.
 */
package com.veldalia.sostriggermgr.heartrate

import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class HeartRateHandler : HandlerBase() {
    private var mCbkInterface: IHeartRateListener? = null

    /**
     * The setter overwrites the manager's latest reading, which the next sensor event replaces
     * again.
     */
    var currentBpm: Int
        get() = HeartRateManager.get().getCurrentBpm()
        set(value) {
            HeartRateManager.get().setCurrentBpm(value)
        }

    val currentWatchStatus: Int
        get() = HeartRateManager.get().currentWatchStatus

    val secondsBeforeNextState: Int
        get() = HeartRateManager.get().getSecondsBeforeNextState()

    val state: HeartRateState
        get() = HeartRateManager.get().state

    val heartRateOK: Boolean
        get() = HeartRateManager.get().getHeartRateOK()

    enum class HeartRateEvent {
        STATE_CHANGED
    }

    override fun registerHandler() {
        HeartRateManager.get().registerHandler(this)
    }

    override fun deregisterHandler() {
        // Cleared before unregistering, so any message already queued is ignored by the null check
        // in handleMessage.
        mCbkInterface = null
        HeartRateManager.get().unregisterHandler(this)
    }

    fun mapCallbackInterface(cbk: IHeartRateListener?) {
        mCbkInterface = cbk
    }

    fun activateTriggerMode() {
        HeartRateManager.get().activateTriggerMode()
    }

    fun deactivateTriggerMode() {
        HeartRateManager.get().deactivateTriggerMode()
    }

    fun onPreAlertCancelled() {
        HeartRateManager.get().onPreAlertCancelled()
    }

    fun onWatchNotWorn() {
         HeartRateManager.get().onWatchNotWorn()
     }

    fun onWatchWorn() {
        HeartRateManager.get().onWatchWorn()
    }

    val timeSinceAbnormal: Int
        get() = HeartRateManager.get().getTimeSinceAbnormal()
    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (mCbkInterface != null) {
            // Only STATE_CHANGED is handled, and message.obj must then be a HeartRateState or the
            // cast throws.
            if (message.what == HeartRateEvent.STATE_CHANGED.ordinal) {
                mCbkInterface!!.onHeartRateStateChanged(message.obj as HeartRateState)
            } else {
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + message.what + " )")
            }
        }
    }

    override fun fireEvent(event: Int, context: Any?, arg1: Int, arg2: Int) {
        // With no listener mapped nothing is queued, so events fired before mapCallbackInterface
        // are lost, not replayed.
        if (mCbkInterface != null) {
            val message = obtainMessage(event, arg1, arg2, context)
            sendMessage(message)
        }
    }
}
