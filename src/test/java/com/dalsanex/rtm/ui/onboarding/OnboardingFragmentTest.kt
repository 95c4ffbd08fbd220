/*
 * Reaches the help screen through the drawer, taps its alert tip and starts the onboarding from
 * the intent the help screen fired. One test pages through all five pages with Next and closes on
 * the last. The other moves to the second page, recreates the activity and expects the first
 * step's title and text to survive.
 */
package com.dalsanex.rtm.ui.onboarding

import android.graphics.Rect
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.res.ViewIds2
import app.ui.MenuItem
import com.dalsanex.rtm.ui.help.HelpActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help's alert tips open the onboarding, which shows the presenter's five pages: the introduction, three steps and the last one. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentTest {
    @get:Rule val app = StartedApp()

    @Test
    fun theHelpOpensTheOnboardingWithItsFivePages() {
        val help = app.fromDrawer(MenuItem.FourthSectionThirdItem, HelpActivity::class.java)
        app.clickText(help, "Trick alerte title")
        // Robolectric only records started intents, so the onboarding is built by hand from the
        // one the help screen fired.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        app.idle()
        val pages = onboarding.findViewById<ViewPager2>(ViewIds2.viewPager)!!
        assertEquals(5, pages.adapter!!.itemCount)
        // the last page, four taps on Next away, closes the onboarding by its close, shown whole
        repeat(4) { onboarding.findViewById<View>(ViewIds2.imageThird)!!.performClick(); app.idle() }
        // Four taps from page 0 land on index 4, the last of five.
        assertEquals(4, pages.currentItem)
        val close = app.awaitText(onboarding, "Close")
        // The close must be unclipped: its visible rect's height must equal the view's full
        // height.
        assertTrue(Rect().let { close.getGlobalVisibleRect(it) && it.height() == close.height })
        app.clickText(onboarding, "Close")
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun anAlertPageKeepsItsTitleAndTextWhenTheScreenIsRecreated() {
        val help = app.fromDrawer(MenuItem.FourthSectionThirdItem, HelpActivity::class.java)
        app.clickText(help, "Trick alerte title")
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(help).nextStartedActivity).setup()
        app.idle()
        // One Next tap moves to index 1, the first step's page, whose texts are checked after the
        // recreate.
        onboarding.get().findViewById<View>(ViewIds2.imageThird)!!.performClick(); app.idle()
        onboarding.recreate(); app.idle()
        app.awaitText(onboarding.get(), help.getString(com.dalsanex.rtm.R.string.onboarding_step_1_title))
        app.awaitText(onboarding.get(), help.getString(com.dalsanex.rtm.R.string.onboarding_step_1_text))
    }
}
