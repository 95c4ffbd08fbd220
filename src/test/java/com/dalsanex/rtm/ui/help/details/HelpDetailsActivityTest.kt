/*
 * Opens HelpDetailsActivity for the favourites category on the bundled database, with its
 * presenter injected by hand through InjectingApp. It then checks the first tip in the pager's
 * adapter once the query has filled it.
 */
package com.dalsanex.rtm.ui.help.details

import analytics.AnalyticsManager
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.help.HelpDetailsInjector
import app.help.HelpDetailsPresenterFactory
import app.res.ViewIds2
import app.trick2.TrickAdapter
import backend.openRtmDatabase
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import com.dalsanex.rtm.ui.InjectingApp
import com.dalsanex.rtm.ui.injected
import mapper2.TrickMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tricks.NewerTricksQuery
import tricks.VersionComparator

/** A help page shows the tips of its category that the bundled database holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class HelpDetailsActivityTest {
    @Test
    fun theFavouritesPageShowsItsTips() {
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        // The tips come from the transport database, so it is copied and opened before the
        // activity starts.
        openRtmDatabase()
        AnalyticsManager.getInstance().init(app)
        // Set before the activity is built, so any injection the activity asks for finds this
        // lambda. injected() fills the presenter's interstitial members.
        app.inject = {
            val activity = it as HelpDetailsActivity
            HelpDetailsInjector.injectView(activity, HelpDetailsPresenterFactory.create(activity, NewerTricksQuery(VersionComparator(), TrickMapper())).injected())
        }
        val intent = Intent(app, HelpDetailsActivity::class.java).putExtra("EXTRA_TRICK_CATEGORY", CaltaNix.FAVORITES.value)
        val activity = Robolectric.buildActivity(HelpDetailsActivity::class.java, intent).also { it.get().setTheme(R.style.Theme_Rtm) }.setup().get()
        val adapter = activity.findViewById<ViewPager2>(ViewIds2.viewPager)!!.adapter as TrickAdapter
        // Waits at most 20 rounds of 50 ms, about one second, for the query to fill the adapter.
        // Once items appear, the remaining rounds do nothing.
        repeat(20) { if (adapter.itemCount == 0) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        assertEquals("Favoris", adapter.getTrick(0).title)
    }
}
