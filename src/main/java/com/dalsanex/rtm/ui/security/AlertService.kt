/*
 * Keeps a started service running while an alert is active, and the service stops itself when the
 * alert ends. onCreate builds the notification manager. onStartCommand sets the running flag,
 * registers the service with the shared core interface, and shows the notification, in the
 * foreground on Q and later. onDestroy undoes the flag, the start time and the registration.
 * Removing the task asks the core to stop the alert, and an ALERT_TERMINATED callback then calls
 * stopSelf.
 */
package com.dalsanex.rtm.ui.security

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.veldalia.warymexternlib.AlertState
import notification.NotificationManager
import app.status.AlertEventListener
import app.status.VeldaLiaCoreInterface

class AlertService : Service(), AlertEventListener {


    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "NotificationService in notification service"
        /**
         * Only onStartCommand and onDestroy write this; other classes read it through isRunning,
         * which has no setter.
         */
        private var running: Boolean = false
        /**
         * onDestroy sets this back to 0.
         */
        var alertStartTime: Long = 0L
        val isRunning get() = running
    }

    lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManager(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        running = true

        // Runs on every start command, but onDestroy removes the listener only once.
        VeldaLiaCoreInterface.getOrCreate().addListener(this)

        try {
            // Before Q, the service does not call startForeground and only posts an update
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    NotificationManager.NOTIFICATION_ID, notificationManager.completeNotification()
                )
            } else {
                notificationManager.sendUpdateNotif()
            }
        } catch (e: Exception) {
            // The failure is only logged, and the method still returns START_STICKY.
            Log.e(TAG, e.stackTraceToString())
        }

        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        alertStartTime = 0L

        VeldaLiaCoreInterface.getOrCreate().removeListener(this)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app away ends the alert itself, not just this service.
        VeldaLiaCoreInterface.getOrCreate().stopAlert()
    }

    override fun onAlertStateChanged(time: Long, alertState: AlertState) {
        super.onAlertStateChanged(time, alertState)

        Log.d(TAG, "onAlertStateChanged: $alertState")

        // The service acts only on ALERT_TERMINATED; all other states are just logged above.
        when (alertState) {
            AlertState.ALERT_TERMINATED -> {
                stopSelf()
            }
            else -> {
            }
        }
    }
}
