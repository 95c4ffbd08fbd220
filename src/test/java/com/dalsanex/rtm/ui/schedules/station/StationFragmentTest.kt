package com.dalsanex.rtm.ui.schedules.station

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.repository.PreferenceRepositoryImpl
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.domain_android.model.PreferenceVo
import com.dalsanex.rtm.domain_android.model.PreferenceVo.Preference.CustomPreference
import com.dalsanex.rtm.ui.splashscreen.screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preference.usecase.GetPreferenceUseCase
import app.res.ViewIds2
import segments.datasource.SegmentDataSourceHello

/**
 * A metro station's page, opened in the started app from its line's list in the schedules tab: the next passages that
 * the back-end gives, as the presenter polls them once the page's map is ready, shown with the station's name as the page
 * opens, the day's theoretical timetable and the relay stations of the other lines; its third visit offers to add it to
 * the favourites with its line's traffic alerts; its escalators' entry opens their status.
 */
@RunWith(RobolectricTestRunner::class)
class StationFragmentTest {
    @get:Rule val started = StartedApp()

    @Test
    fun showsTheStationsPassagesTimetableRelaysAndEscalators() {
        val context = RuntimeEnvironment.getApplication()
        val main = started.main()
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.h7
        started.idle()
        started.clickText(main, "M1")
        started.clickText(main, "Vieux Quai")
        assertEquals("M1_00000002_1", main.navController.currentBackStackEntry?.arguments?.getString("stationConcatId"))
        val view = main.screen().requireView()
        // the first passage of the station's direction, in minutes or "En vue"
        val first = view.requireViewById<TextView>(ViewIds2.rating_text)
        val passage = Regex("\\d+min|En vue")
        awaitUntil { passage.matches(first.text) }
        assertTrue(first.text.toString(), first.visibility == View.VISIBLE && passage.matches(first.text))
        // the page opens on the station's name and that passage, above the bottom bar; its back button lies there too once scrolled to
        fun at(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        val page = at(view.requireViewById(ViewIds2.scroll_view)).apply { bottom = minOf(bottom, at(main.requireViewById(R.id.activity_bottom_nav)).top) }
        val name = view.requireViewById<TextView>(ViewIds2.count_text)
        assertEquals("Vieux Quai", name.text.toString())
        assertTrue("${at(name)} ${at(first)} within $page", page.contains(at(name)) && page.contains(at(first)))
        val back = view.requireViewById<View>(ViewIds2.back_button)
        back.requestRectangleOnScreen(Rect(0, 0, back.width, back.height), true)
        assertTrue("${at(back)} within $page", page.contains(at(back)))
        // the timetable: a train every 10 minutes, in each hour of the day
        val timetable = view.requireViewById<RecyclerView>(ViewIds2.comment_list)
        assertTrue(awaitUntil { timetable.adapter?.itemCount == 24 && timetable.childCount > 0 })
        // the relays: M2 and 21 leave from Vieux Quai
        val relays = view.requireViewById<RecyclerView>(ViewIds2.items_list)
        assertTrue(awaitUntil { (relays.adapter?.itemCount ?: 0) >= 2 })
        // the third visit offers to add the station to the favourites with its line's traffic alerts; accepted, both are
        val visits = GetPreferenceUseCase(PreferenceRepositoryImpl(app.preferences.PreferenceDataSourceSp(context)))
        for (visit in 2..3) {
            main.onBackPressedDispatcher.onBackPressed()
            started.clickText(main, "Vieux Quai")
            awaitUntil { visits.executeSync(GetPreferenceUseCase.Param(PreferenceVo(CustomPreference("M1_00000002_1", 0)))) == visit }
        }
        val alerts = SegmentDataSourceHello(context)
        val favourite = app.favorite6.CheckFavorite.Params(com.dalsanex.rtm.domain.model.favorite.FavoriteType.STATION, "M1_00000002_1")
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitUntil { "M1" in alerts.getTags() && app.favorite6.CheckFavorite().executeSync(favourite) })
        // the escalators' entry opens the status of the station's escalators
        started.clickText(main, "Lifts and escalators")
        assertEquals(R.id.valdalixSoloStationFragment, main.navController.currentDestination?.id)
        val status = main.screen().requireView()
        assertTrue(awaitUntil { (status.requireViewById<RecyclerView>(ViewIds2.recycler_list).adapter?.itemCount ?: 0) > 0 })
    }

    private fun awaitUntil(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return done()
    }
}
