package com.dalsanex.rtm.ui.traffic

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds2
import app.ui.binding.CardItemBinding
import com.dalsanex.rtm.NotificationService
import com.dalsanex.rtm.R
import com.dalsanex.rtm.receiver.NotificationReminderReceiver
import com.dalsanex.rtm.startSplash
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import segments.datasource.SegmentDataSourceHello
import java.time.Duration
import java.util.Date

/**
 * The main screen shows the red alerts in its banner and badges the traffic tab with the subscribed lines that have some;
 * the push service starts injected, and a departure reminder posts on a channel that exists.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficBannerAndPushTest {
    @get:Rule val started = StartedApp()

    @Test
    fun pushServiceStartsAndAReminderPostsOnItsChannel() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(NotificationService::class.java).create()
        NotificationReminderReceiver.addReminder(app, Date(System.currentTimeMillis() + 20 * 60_000), 7)
        val alarms = app.getSystemService(AlarmManager::class.java)!!
        shadowOf(alarms).nextScheduledAlarm!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val reminder = shadowOf(notifications).allNotifications.single()
        assertEquals(app.getString(R.string.departure_reminder_channel), notifications.getNotificationChannel(reminder.channelId)?.name)
    }

    @Test
    fun redAlertBannerAndTrafficBadge() {
        val app = RuntimeEnvironment.getApplication()
        // the user follows T1, which has a red alert
        SegmentDataSourceHello(app).setTags(listOf("T1"))
        val main = Robolectric.buildActivity(MainActivity::class.java, startSplash()).setup().get()

        val bar = main.requireViewById<BottomNavigationView>(R.id.activity_bottom_nav)
        val banner = main.requireViewById<RecyclerView>(R.id.activity_recycler)
        val card = until(10_000) { banner.findViewHolderForAdapterPosition(0) }
        val badge = bar.getBadge(ViewIds2.P9)!!
        assertEquals(true to 1, badge.isVisible to badge.number)
        assertEquals(1, banner.adapter!!.itemCount)
        val title = CardItemBinding.bind(card.itemView).titleText
        assertEquals("Incident voyageur", title.text.toString())
        // a tap opens the alert
        title.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.trafficDetailFragment, main.navController.currentDestination?.id)
    }

    /** Runs the main looper while the app works on its own threads, until [result] gives something. */
    private fun <T : Any> until(millis: Long, result: () -> T?): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came in ${millis} ms")
    }
}
