/*
 * Schedules, cancels and posts itinerary departure reminders through AlarmManager broadcasts to
 * this same receiver. Each reminder's id is both the PendingIntent request code and an extra on
 * the intent. cancelReminder can rebuild a matching PendingIntent from the id alone, and onReceive
 * reads the id back when the alarm fires. After a boot, onReceive reschedules the future entries
 * from ReminderStore and removes the past ones.
 */
package com.dalsanex.rtm.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.bootstrap.ReminderStore
import com.dalsanex.rtm.R
import com.dalsanex.rtm.NotificationService
import java.util.Calendar
import java.util.Date

class NotificationReminderReceiver : BroadcastReceiver() {

    companion object {

    /**
     * PendingIntent matching ignores extras, so the same component and request code find the alarm
     * that addReminder set.
     */
    fun cancelReminder(context: Context, reminderId: Int) {
        val alarmManger = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val canceledPendingIntent = Intent(context, NotificationReminderReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminderId,
            canceledPendingIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Only the alarm is dropped; any ReminderStore entry for this id stays.
        alarmManger.cancel(
            pendingIntent
        )
            Log.d("reminder", "cancelReminder "+ reminderId)

    }

    /**
     * The alarm fires 15 minutes before departure: 08:30 gives 08:15, and 00:05 rolls back to
     * 23:50 of the previous day.
     */
    fun addReminder(context: Context, departureTime: Date, reminderId: Int) {
        val requestTime: Calendar = Calendar.getInstance()
        requestTime.time = departureTime
        requestTime.add(Calendar.MINUTE, -15)
        Log.d("reminder", "addReminder "+ reminderId +" : " +requestTime)


        // Enables this receiver at runtime, without killing the app, so the boot and alarm
        // broadcasts reach it.
        val receiver = ComponentName(context, NotificationReminderReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // With FLAG_UPDATE_CURRENT, a second call with the same id reuses the PendingIntent with
        // the new extras, and the new alarm replaces the old one.
        val alarmIntent = Intent(context, NotificationReminderReceiver::class.java).let { intent ->
            intent.putExtra("com.c4mprod.rtm.reminder_id", reminderId)
            PendingIntent.getBroadcast(
                context,
                reminderId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms need canScheduleExactAlarms(). Without that permission the
        // inexact call is used, and the reminder may fire late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            // RTC_WAKEUP takes wall-clock time and wakes the device. The AllowWhileIdle variants
            // can still fire in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, requestTime.timeInMillis, alarmIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, requestTime.timeInMillis, alarmIntent)
        }

    }
    fun showNotification(context: Context, text: String?, title:String?,reminderId: Int) {
        NotificationService.createNotificationChannels(context)
        NotificationService.showNotification(context, title, text, "com.c4mprod.rtm.itinerary.channel_notification_reminder", null)
    }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // Alarm intents carry no action, so they go to the else branch.
        if(intent.action != null && intent.action.equals(Intent.ACTION_BOOT_COMPLETED, ignoreCase =  true)) {
            // Reschedule reminders still in the future, drop the expired ones
            val listReminder = ReminderStore.getTimeByIndex().filter { System.currentTimeMillis() < it.value }
            listReminder.forEach { reminder ->
                addReminder(context,Date(reminder.value),reminder.key)
            }
            // Past entries are removed from the store, while future ones stay so a later boot can
            // reschedule them again.
            val listOlddReminder = ReminderStore.getTimeByIndex().filter { System.currentTimeMillis() >= it.value }
            listOlddReminder.keys.forEach { key ->
                ReminderStore.removeIndex(key)
            }
        }else {
            // A missing extra gives -1. Only ids above zero post a notification, so a reminder
            // with id 0 never shows.
            val requestId = intent.getIntExtra(
                "com.c4mprod.rtm.reminder_id",
                -1)
            if(requestId>0) {
                Log.d("reminder", "showNotifcation "+requestId)
                showNotification(context, null, context.getString(R.string.itinerary_notification_reminder_title), requestId)
            }
        }
    }
}
