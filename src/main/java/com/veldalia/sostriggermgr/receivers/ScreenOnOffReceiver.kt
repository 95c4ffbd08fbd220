/*
 * Treats screen on and off broadcasts as SOS trigger presses. register creates the single instance
 * through the private constructor, records the calling context, and registers for ACTION_SCREEN_ON
 * and ACTION_SCREEN_OFF; unregister removes that context, unregisters and clears the instance.
 * While the SOS trigger manager is started, each on or off broadcast is logged with its own event
 * type. It is then passed to one shared MultipleActionSOSUtil gate, so on and off toggles count
 * toward the same gate. screenOnOffSOS runs only when the gate answers true.
 */
package com.veldalia.sostriggermgr.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.veldalia.sostriggermgr.SOSTriggerEventLog
import com.veldalia.sostriggermgr.SOSTriggerManager
import com.veldalia.sostriggermgr.util.MultipleActionSOSUtil
import com.veldalia.utils.VeldaLiaLog

/* --- PRIVATE --- Use register and unregister
 * */
class ScreenOnOffReceiver private constructor() : BroadcastReceiver() {

    /**
     * Only the context of the register call that creates the instance is added here, because later
     * register calls return early.
     */
    private val askingServiceContextList: MutableList<Context> = ArrayList()
    /**
     * Created with 4, this one gate is shared by the on and off branches.
     */
    private val multipleActionSOSUtil: MultipleActionSOSUtil = MultipleActionSOSUtil(4)

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        VeldaLiaLog.i("onReceive intent : ${intent?.action}")
        // The manager is looked up again on each broadcast rather than stored in a field.
        val sosTriggerManager = SOSTriggerManager.get()
        if (!sosTriggerManager.isStarted()) {
            return
        }

        when {
            // Any other action, or a null intent, matches neither branch, so it is neither logged
            // nor counted.
            intent?.action == Intent.ACTION_SCREEN_ON -> {
                // Log the event whether it gets managed as a trigger or not
                sosTriggerManager.notifyTriggerEventLog(SOSTriggerEventLog.EVTTYPE_SCREEN_ON)
                if (multipleActionSOSUtil.isActionHasBeenCalledMultipleTimes()) {
                    sosTriggerManager.screenOnOffSOS()
                }
            }
            intent?.action == Intent.ACTION_SCREEN_OFF -> {
                // Log the event whether it gets managed as a trigger or not
                sosTriggerManager.notifyTriggerEventLog(SOSTriggerEventLog.EVTTYPE_SCREEN_OFF)
                if (multipleActionSOSUtil.isActionHasBeenCalledMultipleTimes()) {
                    sosTriggerManager.screenOnOffSOS()
                }
            }
        }
    }

    companion object {

        /**
         * This single instance is the one tested by both register and unregister.
         */
        private var instance: ScreenOnOffReceiver? = null

        fun register(context: Context) {
            VeldaLiaLog.i("register")
            if (instance != null) {
                VeldaLiaLog.w("already registered")
            } else {
                val receiver = ScreenOnOffReceiver()
                receiver.askingServiceContextList.add(context)

                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_ON)
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                // The receiver is registered directly on the given context, so unregister must be
                // called with a context that can reach that registration.
                context.registerReceiver(receiver, filter)
                instance = receiver
            }
        }

        fun unregister(context: Context) {
            VeldaLiaLog.i("unregister")
            if (instance != null) {
                // The context is removed from the list before the attempt, whether or not
                // unregistering succeeds.
                instance?.askingServiceContextList?.remove(context)
                try {
                    context.unregisterReceiver(instance)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't unregister", e)
                }
                // The instance is cleared even after a failed unregister, so the next register
                // creates a new receiver with an empty gate.
                instance = null
            } else {
                VeldaLiaLog.w("Can't unregister, it hasn't been registered yet")
            }
        }
    }
}
