package com.dalsanex.rtm.ui.traffic.detail

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.common.navigateToDeepLink
import app.res.ViewIds2
import app.ui.binding.TwoTextFrameBinding
import com.dalsanex.rtm.R
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.startSplash
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import segments.datasource.SegmentDataSourceHello

/**
 * A traffic alert opened from its line's row in the started app: the main screen's navigation shows it, fetched from the
 * back-end, with its title and text, and offers its line (kept by the splash screen) for push alerts; a disrupted line tapped
 * in the traffic tab, whose categories' titles show whole, opens its alert.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficDetailFragmentTest {
    @get:Rule val started = StartedApp()

    @Test
    fun showsTheAlertAndOffersItsLine() {
        val app = RuntimeEnvironment.getApplication()
        // the splash screen loads the lines' channels, then opens the main screen
        val main = openMain(startSplash()).get()

        // as a row of the line's alerts does
        main.navController.navigateToDeepLink("rtm://traffic/M1/A1".toUri())
        shadowOf(Looper.getMainLooper()).idle()
        val view = (main.screen() as TrafficDetailFragment).requireView()
        val subtitle = view.requireViewById<TextView>(R.id.webSubtitleText)
        until(5_000) { subtitle.text.takeIf { it.isNotEmpty() } }
        assertEquals("Travaux sur la ligne", subtitle.text.toString())
        assertTrue(shadowOf(view.requireViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<body><p>Travaux sur la ligne</p></body>"))

        val offer = view.requireViewById<TextView>(R.id.webTitleText)
        assertEquals("Ajouter cette ligne et être alerté", offer.text.toString())
        offer.performClick()
        until(5_000) { SegmentDataSourceHello(app).getTags().takeIf { "M1" in it } }
    }

    @Test
    fun aLineOfTheTrafficTabOpensItsAlert() {
        val main = openMain(startSplash()).get()
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.P9
        // the list's title row leaves the rows below it in sight
        started.awaitText(main, "Traffic title")
        val rows = main.requireViewById<RecyclerView>(R.id.rvTraffics)
        assertTrue(rows.childCount > 1)
        // each category's title shows whole within its tab, the tabs' strip swiped to it
        val tabs = main.requireViewById<TabLayout>(R.id.tabs)
        fun at(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)!!.view
            tab.requestRectangleOnScreen(Rect(0, 0, tab.width, tab.height), true)
            val title = TwoTextFrameBinding.bind(tabs.getTabAt(i)!!.customView!!).subtitleText
            val shown = at(tab).let { Rect(maxOf(0, it.left + tab.paddingLeft), it.top, minOf(main.window.decorView.width, it.right - tab.paddingRight), it.bottom) }
            assertTrue("${title.text} in ${at(title)} within $shown", shown.contains(at(title)) &&
                (0 until title.layout.lineCount).all { title.layout.getEllipsisCount(it) == 0 && title.layout.getLineWidth(it) <= title.width })
        }
        // scrolled down to the tram's row, as the user does
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        started.clickText(main, "T1")
        assertTrue(main.screen() is TrafficDetailFragment)
        started.awaitText(main, "Incident voyageur")
    }

    /** Runs the main looper while the app works on its own threads, until [result] gives something. */
    private fun <T : Any> until(millis: Long, result: () -> T?): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came in ${millis} ms")
    }
}
