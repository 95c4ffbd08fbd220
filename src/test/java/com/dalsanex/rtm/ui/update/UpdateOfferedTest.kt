package com.dalsanex.rtm.ui.update

import app.common.AppPreferences
import app.ui.MenuItem
import backend.TransitBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The back-end's update file offers a newer app: the splash screen stores it, the drawer's update screen shows it and opens the store. */
@RunWith(RobolectricTestRunner::class)
class UpdateOfferedTest {
    @get:Rule val app = StartedApp(TransitBackend(appUpdate = "5.9.0"))

    @Test
    fun offersTheNewerVersionAndOpensTheStore() {
        AppPreferences.setNewFirstTimeAppOpened(false, RuntimeEnvironment.getApplication())
        app.launch()
        val update = app.fromDrawer(MenuItem.FourthSectionSecondItem, UpdateActivity::class.java)
        app.awaitText(update, "5.9.0")

        update.requireViewById<android.view.View>(R.id.leftPanel).performClick()
        app.idle()
        // the store is outside the app: asked once
        app.confirm()
        val started = app.started(update)
        assertTrue("$started", started.any { it.dataString == "market://details?id=com.dalsanex.rtm" && it.`package` == "com.android.vending" })
    }

    @Test
    fun withoutTheStoreTheScreenStays() {
        AppPreferences.setNewFirstTimeAppOpened(false, RuntimeEnvironment.getApplication())
        app.launch()
        val update = app.fromDrawer(MenuItem.FourthSectionSecondItem, UpdateActivity::class.java)
        app.awaitText(update, "5.9.0")
        // a device where no app opens the store's link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        update.requireViewById<android.view.View>(R.id.leftPanel).performClick()
        app.idle()
        app.confirm()
        app.awaitText(update, "5.9.0")
    }
}
