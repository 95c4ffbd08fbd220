package com.dalsanex.rtm.ui.splashscreen

import android.Manifest
import android.widget.CheckBox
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

/** The splash screen starts one screen once loaded: the consent on first run, the main screen after. */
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
        val next = consent.requireViewById<android.view.View>(R.id.continueButton)
        consent.requireViewById<CheckBox>(R.id.cguCheckBox).performClick()
        assertFalse(next.isEnabled)
        consent.requireViewById<CheckBox>(R.id.confidentialityCheckBox).performClick()
        assertTrue(next.isEnabled)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        next.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(consent).nextStartedActivity.component?.className)
        assertFalse(AppPreferences.isNewFirstTimeAppOpened(context))
    }

    @Test
    fun laterRunsOpenTheMainScreenOnce() {
        AppPreferences.setNewFirstTimeAppOpened(false, RuntimeEnvironment.getApplication())
        assertEquals(listOf(MainActivity::class.java.name), app.launch().map { it.component?.className })
    }
}
