package com.dalsanex.rtm.ui.interstitial

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.AppPreferences
import app.res.ViewIds
import app.res.ViewIds2
import backend.TransitBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.RtmApplication
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.webview.WebViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The back-end offers an interstitial: the splash screen downloads its image and shows it, its close button closes it and
 * the app goes on to the main screen; back from ten minutes in the background, a screen shows it again, and a tap on it
 * opens its link and closes it; a start within its interval goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialActivityTest {
    @get:Rule val app = StartedApp(TransitBackend(interstitial = true))

    /** The interstitial that [intent] starts, once its image is drawn, after a click on the view that [click] picks; gives what it started. */
    private fun show(intent: Intent, click: (InterstitialActivity) -> View): Intent? {
        assertEquals(InterstitialActivity::class.java.name, intent.component?.className)
        val shown = Robolectric.buildActivity(InterstitialActivity::class.java, intent).setup()
        val image = shown.get().findViewById<ImageView>(ViewIds.pair_first_image)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) app.idle(20)
        assertNotNull(image.drawable)
        click(shown.get()).performClick()
        assertTrue(shown.get().isFinishing)
        shown.pause().stop().destroy()
        return shadowOf(shown.get()).nextStartedActivity
    }

    @Test
    fun theSplashScreenShowsTheInterstitialAndTheAppShowsItAgainBackFromTheBackground() {
        val context = RuntimeEnvironment.getApplication() as RtmApplication
        AppPreferences.setNewFirstTimeAppOpened(false, context)
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val interstitial = app.await(splash.get())
        // its close button closes it, and the splash screen goes on to the main screen
        assertNull(show(interstitial) { shown -> shown.findViewById<View>(ViewIds.pair_second_image)!!.also {
            assertEquals("Close", it.contentDescription)
            assertTrue(it.height >= 40 * shown.resources.displayMetrics.density)
        } })
        shadowOf(splash.get()).receiveResult(interstitial, Activity.RESULT_CANCELED, null)
        val next = app.await(splash.get())
        assertEquals(MainActivity::class.java.name, next.component?.className)
        splash.pause().stop().destroy()

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        main.get().findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.h7
        app.idle()
        main.pause().stop()
        // back after eleven minutes in the background, the schedules' tab shows it; a tap on it opens its link
        context.interstitialSingleton.setBackgroundTime(Calendar.getInstance().apply { add(Calendar.MINUTE, -11) })
        main.start().resume()
        app.idle()
        val link = show(shadowOf(main.get()).nextStartedActivity) { it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) }
        assertEquals(WebViewActivity::class.java.name, link?.component?.className)

        // a later start, within the interstitial's interval, goes straight to the main screen
        assertEquals(listOf(MainActivity::class.java.name), app.launch().mapNotNull { it.component?.className })
    }
}
