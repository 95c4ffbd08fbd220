/*
 * Builds the ongoing alert notification and posts it under one fixed id, so each sendUpdateNotif
 * call replaces the notification shown instead of adding another.
 */
package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.res.ResourceIdsDelta
import com.dalsanex.rtm.NotificationService
import com.dalsanex.rtm.ui.main.MainActivity

/**
 * Builds the ongoing notification of an alert in progress; a tap reopens the safety screen.
 */
class NotificationManager(private val context: Context) {

    fun completeNotification(): Notification {
        // The channels are created before the builder names CHANNEL_ID, because Android 8 and
        // later drop a notification whose channel does not exist.
        NotificationService.createNotificationChannels(context)
        // SINGLE_TOP lets a MainActivity already on top take the deep link through onNewIntent
        // instead of stacking a second copy.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("deeplink", "rtm://security/home")
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_UPDATE_CURRENT puts this intent's extras into an existing pending intent with
        // request code 0, and Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.getString(ResourceIdsDelta.alertTitle))
            .setContentText(context.getString(ResourceIdsDelta.alertStateRouting))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
    }

    fun sendUpdateNotif() {
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, completeNotification())
    }

    companion object {
        private const val CHANNEL_ID = "channel_info"
        /**
         * A framework attribute id used as a fixed int; notifying again with the same id replaces
         * the notification shown.
         */
        const val NOTIFICATION_ID = android.R.attr.statusBarColor
    }
}
