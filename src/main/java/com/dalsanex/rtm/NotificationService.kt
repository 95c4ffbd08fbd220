/*
 * Creates the app's Android notification channels and posts simple text notifications on them, and
 * also acts as the Firebase Cloud Messaging service. createNotificationChannels should run before
 * any notification is posted on API 26 and above, because showNotification only names a channel by
 * its id and the system takes sound, vibration, lights and importance from that channel.
 * showNotification builds the notification and can attach a tap action that opens a URI. The
 * service's onCreate relies on RtmApplication having already set its shared instance.
 */
package com.dalsanex.rtm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection as Injection

class NotificationService : FirebaseMessagingService() {

    /**
     * Incoming push messages are received here without any notification being built from them.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onCreate() {
        // Dagger's injection for a service is done before super.onCreate(), so injected members
        // exist by the time the base service starts.
        Injection.inject(this);
        super.onCreate()
        // The value is discarded, but reading the lateinit property throws
        // UninitializedPropertyAccessException if RtmApplication.onCreate has not yet assigned it.
        RtmApplication.sharedInstance;
    }

    companion object {

        /**
         * Does nothing below API 26 or when no NotificationManager is returned. The five channel
         * ids created here are the values a caller must pass as channelId to showNotification.
         * Creating a channel whose id already exists does not reset the sound, vibration or
         * importance the user has changed, so these settings only take effect the first time.
         */
        fun createNotificationChannels(context: Context) {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (mNotificationManager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                var mChannel = NotificationChannel("channel_info",
                    context.getString(R.string.informations_channel),
                    NotificationManager.IMPORTANCE_DEFAULT)
                mChannel.enableLights(true)
                mChannel.lightColor = Color.BLUE
                mChannel.enableVibration(true)
                // The pattern alternates pause and vibration, so this waits 500 ms and then
                // vibrates for 500 ms.
                mChannel.vibrationPattern = longArrayOf(500, 500)
                mChannel.setShowBadge(true)
                mNotificationManager.createNotificationChannel(mChannel)

                mChannel = NotificationChannel("channel_flash_alert",
                    context.getString(R.string.traffic_alert_channel),
                    NotificationManager.IMPORTANCE_HIGH)
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                mChannel.lightColor = Color.BLUE
                mChannel.vibrationPattern = longArrayOf(500, 500)
                mChannel.setShowBadge(true)
                mNotificationManager.createNotificationChannel(mChannel)

                mChannel = NotificationChannel("com.c4mprod.rtm.itinerary.channel_notification_reminder",
                    context.getString(R.string.departure_reminder_channel),
                    NotificationManager.IMPORTANCE_HIGH)
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                mChannel.lightColor = Color.GREEN
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    audioAttributes)
                // Waits 500 ms, vibrates 200 ms, pauses 500 ms, vibrates 200 ms, then ends with a
                // final 500 ms pause, which gives two short pulses.
                mChannel.vibrationPattern = longArrayOf(500, 200, 500, 200, 500)
                mChannel.setShowBadge(true)
                mNotificationManager.createNotificationChannel(mChannel)

                mChannel = NotificationChannel("com.c4mprod.rtm.live_itinerary",
                    context.getString(R.string.live_itinerary_channel),
                    NotificationManager.IMPORTANCE_DEFAULT)
                mChannel.enableLights(false)
                mChannel.enableVibration(false)
                // A null sound makes this channel silent.
                mChannel.setSound(null, null)
                mNotificationManager.createNotificationChannel(mChannel)

                mChannel = NotificationChannel("com.c4mprod.rtm.live_itinerary.last_step",
                    context.getString(R.string.descent_reminder_channel_name),
                    NotificationManager.IMPORTANCE_HIGH)
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                val audioAttributes1 = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    audioAttributes1)
                mChannel.lightColor = Color.GREEN
                mChannel.vibrationPattern = longArrayOf(500, 200, 500, 200, 500)
                mChannel.importance = NotificationManager.IMPORTANCE_HIGH
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }

        /**
         * Posts one auto-cancelling notification with the title, with the message shown both
         * collapsed and as expandable big text. When launchUri is given, tapping the notification
         * opens an ACTION_VIEW intent for that URI.
         */
        fun showNotification(
            context: Context,
            title: String?,
            message: String?,
            channelId: String?,
            launchUri: Uri?
        ) {
            val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            var pendingIntent: PendingIntent? = null
            if (launchUri != null) {
                val intent = Intent(Intent.ACTION_VIEW, launchUri)
                intent.data = launchUri
                // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching
                // PendingIntent from this method and replaces it. Recent Android versions require
                // an explicit mutability flag such as FLAG_IMMUTABLE.
                pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            // The channel id must not be null, because the !! throws NullPointerException. On API
            // 26 and above the lights and vibration set below are overridden by the channel's own
            // settings.
            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId!!)
                .setSmallIcon(R.drawable.ic_live_location)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setPriority(5)
                .setLights(Color.BLUE,
                    800, 800)
                .setVibrate(longArrayOf(500, 500))


            if (pendingIntent != null) {
                mBuilder.setContentIntent(pendingIntent)
            }

            val notification = mBuilder.build()

            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

            // Every call uses id 2, so a new notification replaces the previous one if it is still
            // shown.
            mNotifyMgr.notify(2, notification)
        }
    }

}
