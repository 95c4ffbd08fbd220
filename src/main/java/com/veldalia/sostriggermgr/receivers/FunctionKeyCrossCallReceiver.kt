/*
 * Turns function-key broadcasts into an SOS trigger. register builds one receiver for the short
 * and long press actions of both function keys and keeps it in a companion field; unregister
 * releases it. While the SOS trigger manager reports started, each broadcast is logged and then
 * passed to a MultipleActionSOSUtil gate, and onFunctionKeyCrossCallSOS runs only when that gate
 * answers true. All four actions feed the same gate, so short and long presses are not told apart.
 * A second register is ignored until unregister clears the instance.
 */
package com.veldalia.sostriggermgr.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.veldalia.sostriggermgr.SOSTriggerManager
import com.veldalia.sostriggermgr.SOSTriggerEventLog
import com.veldalia.sostriggermgr.util.MultipleActionSOSUtil
import com.veldalia.utils.ReceiverHelper
import com.veldalia.utils.VeldaLiaLog

class FunctionKeyCrossCallReceiver : BroadcastReceiver() {

    /**
     * Created with 3 and kept for the receiver's lifetime, so its state carries over between
     * broadcasts of any of the four actions.
     */
    private var multipleActionSosUtil: MultipleActionSOSUtil = MultipleActionSOSUtil(3)
    /**
     * The manager is fetched once, when the receiver is built, and reused for every broadcast.
     */
    private val sosTriggerManager: SOSTriggerManager = SOSTriggerManager.get()

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        VeldaLiaLog.d("onReceive intent : ${intent?.action}")
        // Nothing is logged or counted while the manager is not started, so presses before start
        // never reach the gate.
        if (!sosTriggerManager.isStarted()) {
            return
        }

        // Log the event whether it gets managed as a trigger or not
        sosTriggerManager.notifyTriggerEventLog(SOSTriggerEventLog.EVTTYPE_FUNCTION_KEY_CROSSCALL_PRESSED)

        // The gate is checked only after the log call, so every press is logged even when the gate
        // holds it back.
        if (!multipleActionSosUtil.isActionHasBeenCalledMultipleTimes()) {
            return
        }

        sosTriggerManager.onFunctionKeyCrossCallSOS()
    }

    companion object {

        private const val ACTION_FUNCTION_KEY_SHORT_PRESSED = "android.intent.action.FUNCTION_KEY_SHORT_PRESSED"
        private const val ACTION_FUNCTION_KEY_LONG_PRESSED = "android.intent.action.FUNCTION_KEY_LONG_PRESSED"
        private const val ACTION_FUNCTION_KEY1_SHORT_PRESSED = "android.intent.action.FUNCTION_KEY1_SHORT_PRESSED"
        private const val ACTION_FUNCTION_KEY1_LONG_PRESSED = "android.intent.action.FUNCTION_KEY1_LONG_PRESSED"

        /**
         * This is the single registered receiver, and register and unregister both test it for
         * null, so this companion keeps at most one receiver registered at a time.
         */
        private var instance: FunctionKeyCrossCallReceiver? = null

        fun register(context: Context) {

            VeldaLiaLog.i("register")
            if (instance != null) {
                VeldaLiaLog.w("already registered")
            } else {
                val receiver = FunctionKeyCrossCallReceiver()
                val filter = IntentFilter()
                filter.addAction(ACTION_FUNCTION_KEY_SHORT_PRESSED)
                filter.addAction(ACTION_FUNCTION_KEY_LONG_PRESSED)
                filter.addAction(ACTION_FUNCTION_KEY1_SHORT_PRESSED)
                filter.addAction(ACTION_FUNCTION_KEY1_LONG_PRESSED)
                // Registration goes through ReceiverHelper, while unregister calls
                // context.unregisterReceiver directly.
                ReceiverHelper.registerReceiver(
                    context,
                    receiver,
                    filter
                )
                instance = receiver
            }
        }

        fun unregister(context: Context) {
            VeldaLiaLog.i("unregister")
            if (instance != null) {
                try {
                    // A failure here, such as a context that never registered this receiver, is
                    // only logged.
                    context.unregisterReceiver(instance)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't unregister", e)
                }
                // The instance is cleared even if unregistering threw, so a later register always
                // builds a fresh receiver.
                instance = null
            } else {
                VeldaLiaLog.w("Can't unregister, it hasn't been registered yet")
            }
        }
    }
}
