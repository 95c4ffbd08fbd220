package com.dalsanex.rtm.ui.traffic.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.AppPreferences
import app.ui.binding.TwoTextFrameBinding
import com.dalsanex.rtm.R
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.startSplash
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.map.await
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The traffic home badges the tab of the lines that have disruptions, and each tab lists its disrupted lines, those of later days too. */
@RunWith(RobolectricTestRunner::class)
class HomeTrafficFragmentTest {
    @get:Rule val started = StartedApp()

    @Test
    fun badgesTheLinesTabAndListsItsDisruptions() {
        // from the app's start, the bottom bar's Traffic
        val main = openMain(startSplash()).get()
        started.clickText(main, main.getString(R.string.menu_P9))
        // the tabs as shown now (going back draws them anew), each with its badge (title) and name (subtitle)
        fun tabs() = main.requireViewById<TabLayout>(R.id.tabs).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! } }
        fun TabLayout.Tab.texts() = TwoTextFrameBinding.bind(customView!!)
        await("the lines tab's badge") { tabs()[0].texts().titleText.isShown }
        // the lines disrupted today, and 21, whose disruption starts in two days
        started.awaitText(main, "M1")
        started.awaitText(main, "T1")
        main.opensItsDisruption("21")
        // Agglo 8's disruption, on the agglomeration's tab, starts in two days too
        tabs().single { it.texts().subtitleText.text == "Lignes Agglo" }.view.performClick()
        await("the agglomeration's page") { main.requireViewById<ViewPager2>(R.id.pager).scrollState == ViewPager2.SCROLL_STATE_IDLE }
        main.opensItsDisruption("Agglo 8")
    }

    @Test
    fun eachTabTappedIsTrackedAsItself() {
        val main = openMain(startSplash()).get()
        AppPreferences.setCookiesConsent(true, main)
        started.clickText(main, main.getString(R.string.menu_P9))
        // the tabs as drawn once the disruptions are loaded
        started.awaitText(main, "M1")
        val tabs = main.requireViewById<TabLayout>(R.id.tabs)
        fun tracked() = ShadowLog.getLogsForTag("Matomo:Tracker Data").mapNotNull { Regex("e_n=(alertes_trafic_[^,}]*)").find(it.msg)?.groupValues?.get(1) }
        val before = tracked().size
        // the user taps the Parkings tab, then Lignes Agglo: each is tracked with its own place
        for (name in listOf("Parkings", "Lignes Agglo")) {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { TwoTextFrameBinding.bind(it.customView!!).subtitleText.text == name }.view.performClick()
        }
        assertEquals(listOf("alertes_trafic_2", "alertes_trafic_3"), tracked().drop(before))
    }

    /** Taps the line's row, the last, scrolled down to as the user does, which opens its disruption, and goes back. */
    private fun MainActivity.opensItsDisruption(line: String) {
        requireViewById<RecyclerView>(R.id.rvTraffics).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        started.clickText(this, line)
        assertTrue(screen() is TrafficDetailFragment)
        started.awaitText(this, "Manifestation")
        onBackPressedDispatcher.onBackPressed()
        started.idle()
    }
}
