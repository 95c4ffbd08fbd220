/*
 * Schedules, cancels and receives one exact wake-up alarm that paces active-alert-rule updates.
 * Both companion functions build the same broadcast intent, with the same extra, request code 0
 * and flags, so the PendingIntents match: cancel removes what schedule set, and scheduling again
 * replaces the pending alarm. When the alarm fires, onReceive passes only intents carrying the
 * extra on to ProtectionTrackingUpdateManager.
 */
package com.veldalia.protection_tracking

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.AlarmManagerCompat

import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

class ProtectionTrackingUpdateAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        VeldaLiaLog.i("onReceive")
        // Intents without the marker extra are logged and otherwise ignored.
        if (intent.hasExtra(EXTRA_UPDATE_ALARM)) {
            ProtectionTrackingUpdateManager.onUpdateAlarmReached()
        }
    }

    companion object {

        const val EXTRA_UPDATE_ALARM = "EXTRA_UPDATE_ALARM"

        fun cancelUpdateAlarm() {
            VeldaLiaLog.i("cancelUpdateAlarm")
            // If the app context is missing or the service cast fails, manager is null and the
            // call quietly does nothing.
            val manager = VeldaLiaAppContext.getContext()?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (manager != null) {
                val intent = Intent(VeldaLiaAppContext.getContext(), ProtectionTrackingUpdateAlarmReceiver::class.java)
                        .putExtra(EXTRA_UPDATE_ALARM, EXTRA_UPDATE_ALARM)
                // Must match the intent, request code and flags used in scheduleUpdateAlarm, or
                // cancel would not find the pending alarm.
                val pendingIntent = PendingIntent.getBroadcast(VeldaLiaAppContext.getContext(), 0, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                manager.cancel(pendingIntent)
            }
        }

        fun scheduleUpdateAlarm(delayMs: Long) {
            VeldaLiaLog.i("scheduleUpdateAlarm($delayMs ms)")
            val manager = VeldaLiaAppContext.getContext()?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (manager != null) {
                val intent = Intent(VeldaLiaAppContext.getContext(), ProtectionTrackingUpdateAlarmReceiver::class.java)
                        .putExtra(EXTRA_UPDATE_ALARM, EXTRA_UPDATE_ALARM)
                val pendingIntent = PendingIntent.getBroadcast(VeldaLiaAppContext.getContext(), 0, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                // The trigger is wall-clock time: with delayMs 600000 requested at time T, it
                // fires near T+600000, even while the device idles.
                AlarmManagerCompat.setExactAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + delayMs, pendingIntent)
            }

        }

    }

}
