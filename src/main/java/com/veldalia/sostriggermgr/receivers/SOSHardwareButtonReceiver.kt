/*
 * Starts an SOS alert from hardware SOS button broadcasts. Each instance registers itself in its
 * init block for three SOS-button actions and the Samsung hard-key report, provided an app context
 * is available. Every broadcast is logged first. A Samsung report passes only for key code
 * SAMSUNG_KEYCODE_PTT with report type SAMSUNG_KEY_ACTION_DOWN, and every action other than
 * ACTION_SOS_BUTTON must also pass the MultipleActionSOSUtil gate. A broadcast that passes creates
 * and registers a SecurityRulesHandler mapped to this listener, and then calls startSOS, which
 * deregisters that handler and starts the HARDWARE_SOS_BUTTON alert. A security status change
 * calls startSOS as well.
 */
package com.veldalia.sostriggermgr.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.securityrulemgr.SecurityRulesManager
import com.veldalia.sostriggermgr.SOSTriggerEventLog
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.SOSTriggerManager
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.sostriggermgr.util.MultipleActionSOSUtil
import com.veldalia.utils.ReceiverHelper
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

class SOSHardwareButtonReceiver : BroadcastReceiver(), ISecurityRulesListener {
    /**
     * This is non-null only between its creation in onReceive and the next startSOS, which
     * deregisters it and sets it back to null.
     */
    private var securityRulesHandler: SecurityRulesHandler? = null

    private var sosTriggerHandler: SOSTriggerHandler = SOSTriggerHandler()

    /**
     * Created with 3, this gate applies to every action except ACTION_SOS_BUTTON.
     */
    private val multipleActionSosUtil = MultipleActionSOSUtil(3)

    init {
        // If getContext returns null, the init block registers nothing.
        val appContext = VeldaLiaAppContext.getContext()
        appContext?.let {
            // Hardware button ...
            val filter = IntentFilter().apply {
                addAction(ACTION_SOS_BUTTON)
                addAction(ACTION_SOS_DOWN_1)
                addAction(ACTION_SOS_DOWN_2)
                // Samsung specific SOS Button
                addAction(ACTION_SAMSUNG_HARD_KEY_REPORT)
            }

            // This registers this instance, so each constructed receiver adds its own
            // registration.
            ReceiverHelper.registerReceiver(it, this, filter)
        }
    }

    /**
     * Clearing the field lets the next passing broadcast create a new handler; the call does no
     * harm when no handler is held.
     */
    private fun startSOS() {
        // Start the trigger act !
        if (securityRulesHandler != null) {
            // The held handler is deregistered whatever its state, so it is never dropped while
            // still mapped to this listener.
            securityRulesHandler?.deregisterHandler()
        }
        securityRulesHandler = null
        SOSTriggerManager.get()
            .onTriggerModeStartAlertEvent(TriggerMode.HARDWARE_SOS_BUTTON)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        VeldaLiaLog.i("onReceive intent : ${intent?.action}")

        // Logging comes before any filtering, so ignored Samsung keys and gated presses are logged
        // too.
        sosTriggerHandler.notifyTriggerEventLog(SOSTriggerEventLog.EVTTYPE_SOS_HARDWARE_BUTTON_PRESSED)

        // Custom managing to check if the Samsung SOS Button has been pressed
        if (intent != null && ACTION_SAMSUNG_HARD_KEY_REPORT == intent.action) {
            // The -1 defaults make a report with a missing extra fail the check below. For
            // example, code 1015 with type 1 passes, while 1015 with any other type returns.
            val keyCode = intent.getIntExtra(
                EXTRA_SAMSUNG_KEY_CODE, -1)
            val keyAction = intent.getIntExtra(EXTRA_SAMSUNG_KEY_REPORT_TYPE, -1)

            VeldaLiaLog.i("Samsung intent. Keycode $keyCode, keyReportType $keyAction")

            if (keyCode != SAMSUNG_KEYCODE_PTT || keyAction != SAMSUNG_KEY_ACTION_DOWN) {
                return
            }
        }

        // Except for the generic SOS button action, require multiple presses
        if (ACTION_SOS_BUTTON != intent?.action && !multipleActionSosUtil.isActionHasBeenCalledMultipleTimes()) {
            // A null intent has a null action, which is not equal to ACTION_SOS_BUTTON, so it must
            // also pass the gate before reaching this point.
            return
        }

        // A handler is created only if none is held, and it is registered before this listener is
        // mapped as its callback.
        if (null == securityRulesHandler) {
            securityRulesHandler = SecurityRulesHandler()
            securityRulesHandler?.registerHandler()
            securityRulesHandler?.mapCallbackInterface(this)
        }

        startSOS()
    }

    /**
     * Every state change goes straight to startSOS, whatever newState is.
     */
    override fun onSecurityStatusChanged(newState: SecurityRulesManager.State) {
        startSOS()
    }

    companion object {

        private const val ACTION_SOS_BUTTON = "android.intent.action.SOS_BUTTON"
        private const val ACTION_SOS_DOWN_1 = "android.intent.action.SOS.down"
        private const val ACTION_SOS_DOWN_2 = "com.android.intent.SOS.down"

        private const val ACTION_SAMSUNG_HARD_KEY_REPORT =
            "com.samsung.android.knox.intent.action.HARD_KEY_REPORT"
        private const val EXTRA_SAMSUNG_KEY_CODE =
            "com.samsung.android.knox.intent.extra.KEY_CODE"
        private const val EXTRA_SAMSUNG_KEY_REPORT_TYPE =
            "com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE"
        private const val SAMSUNG_KEYCODE_PTT = 1015
        private const val SAMSUNG_KEY_ACTION_DOWN = 1
    }
}
