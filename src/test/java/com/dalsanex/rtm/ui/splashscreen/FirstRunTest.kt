package com.dalsanex.rtm.ui.splashscreen

import android.Manifest
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.common.AppPreferences
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash screen starts one screen once loaded: the consent on first run, given by taps on what it shows, the main screen after. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule val app = StartedApp()

    @Test
    fun firstRunAsksConsentThenOpensTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        // the app's preferences are one per process: a test before may have stored the first run as done
        AppPreferences.setNewFirstTimeAppOpened(true, context)
        val started = app.launch()
        assertEquals(listOf(PrivacyPolicyActivity::class.java.name), started.map { it.component?.className })

        val consent = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, started[0]).setup().get()
        val (terms, privacy, next) = listOf(R.id.cguCheckBox, R.id.confidentialityCheckBox, R.id.continueButton).map { consent.requireViewById<View>(it) }
        // the boxes and the button are shown apart from each other and from the texts they follow, each of a finger's size
        val places = listOf(terms, privacy, next, consent.requireViewById<View>(R.id.cguText), consent.requireViewById<View>(R.id.confidentialityText))
            .map { view -> Rect().also { assertTrue(view.isShown && view.getGlobalVisibleRect(it)) } }
        for (i in 0..2) {
            assertTrue(places[i].height() >= 48 * consent.resources.displayMetrics.density)
            for (j in places.indices) assertTrue(i == j || !Rect.intersects(places[i], places[j]))
        }
        // Continue waits for both boxes
        assertFalse(next.isEnabled)
        tap(terms)
        assertFalse(next.isEnabled)
        tap(privacy)
        assertTrue(next.isEnabled)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        tap(next)
        assertEquals(MainActivity::class.java.name, shadowOf(consent).nextStartedActivity.component?.className)
        assertFalse(AppPreferences.isNewFirstTimeAppOpened(context))
    }

    /** Taps [view] where it is shown, as a finger does. */
    private fun tap(view: View) {
        val at = Rect().also { view.getGlobalVisibleRect(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        app.idle()
    }

    @Test
    fun laterRunsOpenTheMainScreenOnce() {
        AppPreferences.setNewFirstTimeAppOpened(false, RuntimeEnvironment.getApplication())
        assertEquals(listOf(MainActivity::class.java.name), app.launch().map { it.component?.className })
    }

    @Test
    fun turnedWhileLoadingItOpensTheMainScreenOnce() {
        val context = RuntimeEnvironment.getApplication()
        AppPreferences.setNewFirstTimeAppOpened(false, context)
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val turned = splash.get()
        // the screen made anew loads again and opens the main screen; the one it replaced, no screen at all
        assertEquals(MainActivity::class.java.name, app.await(splash.recreate().get()).component?.className)
        repeat(25) { app.idle(20) }
        assertEquals(null, shadowOf(turned).nextStartedActivity)
    }
}
