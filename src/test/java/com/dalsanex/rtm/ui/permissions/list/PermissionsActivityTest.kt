package com.dalsanex.rtm.ui.permissions.list

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.common.AppPreferences
import app.res.ViewIds2
import app.ui.MenuItem
import com.dalsanex.rtm.ui.common.widgets.ToggleButton
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's permissions: the cookies row's switch withdraws the audience-measure consent and gives it back; a permission's detail closes by its close. */
@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    @get:Rule val app = StartedApp()

    @Test
    fun theCookiesSwitchWithdrawsAndGivesBackTheConsent() {
        val context = RuntimeEnvironment.getApplication()
        // the app's preferences are one per process: a test before may have stored a refusal
        AppPreferences.setCookiesConsent(true, context)
        val permissions = app.fromDrawer(MenuItem.SeventhSectionThirdItem, PermissionsActivity::class.java)
        val switch = (app.awaitText(permissions, "Cookies acceptance").parent as View).findViewById<ToggleButton>(ViewIds2.toggleButton)!!
        assertTrue(switch.isToggleOn())
        for (consent in listOf(false, true)) {
            tap(switch)
            assertEquals(consent, switch.isToggleOn())
            assertEquals(consent, AppPreferences.getCookiesConsent(context))
        }

        app.clickText(permissions, "Permission geolocation")
        val detail = Robolectric.buildActivity(PermissionDetailActivity::class.java, shadowOf(permissions).nextStartedActivity).setup().get()
        app.clickText(detail, "Close")
        assertTrue(detail.isFinishing)
    }

    /** Taps [view] where it is shown, as a finger does. */
    private fun tap(view: View) {
        val at = Rect().also { assertTrue(view.isShown && view.getGlobalVisibleRect(it)) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        app.idle()
    }
}
