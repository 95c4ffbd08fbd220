package com.dalsanex.rtm.ui.schedules

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorite2.AddFavoriteUseCase
import app.networks.NetworkListAdapter
import app.res.ViewIds2
import app.ui.MenuItem
import app.ui.binding.ConstraintSectionsBinding
import app.ui.binding.CoordinatorMotionBinding
import app.ui.binding.FragmentLineBinding
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.map.await
import com.dalsanex.rtm.ui.map.showsAboveBottomBar
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import googlemaps.StandInMap
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.TransitListAdapter
import traffic.ui.DividerDecoration

/** The schedules tab lists the database's lines as a grid or a list, apart from its search field and tinting no other screen, each opening its page of stations, route and vehicles; its operators are reordered on their screen; its search finds a line and keeps it in its history; Back leaves each of its screens and the home's for the one before, and the home tab for outside the app. */
@RunWith(RobolectricTestRunner::class)
class SchedulesTest {
    @get:Rule val app = StartedApp()

    private fun schedules(): MainActivity = app.main().also { main ->
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.h7
        app.idle()
        assertEquals(ViewIds2.h7, main.navController.currentDestination?.id)
    }

    @Test
    fun aLineOpensItsPage() {
        val main = schedules()
        app.clickText(main, "21")
        assertEquals(R.id.lineFragment, main.navController.currentDestination?.id)
        // once the map is ready, the page lists the line's stations and marks the first way's on the map
        app.awaitText(main, "Vieux Quai")
        val line = main.screen()
        // its two ways, each titled by its first stop
        val page = FragmentLineBinding.bind(line.requireView())
        assertEquals(listOf("Gare Centrale", "Plage Ouest"), listOf(page.directionOne, page.directionTwo).filter { it.root.isShown }.map { it.title.text.toString() })
        val map = StandInMap.of(line.childFragmentManager.findFragmentById(ViewIds2.mapFragment) as SupportMapFragment)
        assertEquals(3, map.markers.count { it.visible && it.props["ZIndex"] == 10f }) // the live vehicles lie above
        // its route each way, drawn from the database's graphs
        assertEquals(listOf(LatLng(43.303, 5.38), LatLng(43.295, 5.37), LatLng(43.27, 5.355)), map.polylines.first().points)
        assertEquals(2, map.polylines.size)
        // and its vehicles on that way, live from the back-end, above the stations
        val end = System.currentTimeMillis() + 10_000
        while (map.markers.none { it.visible && it.props["ZIndex"] == 11f } && System.currentTimeMillis() < end) app.idle(20)
        assertTrue(map.markers.any { it.visible && it.props["ZIndex"] == 11f })
    }

    @Test
    fun theLinesShowAsAGridOrAList() {
        // from the app's start, whose traffic banner the main screen shows above the tab
        app.launch()
        val main = schedules()
        // the rows it shows lie apart from its search field (the tram's lay under it)
        app.awaitText(main, "M1")
        val lines = main.requireViewById<RecyclerView>(R.id.rvAlvaRex)
        fun at(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        val search = at(main.requireViewById(R.id.searchField))
        assertTrue((0 until lines.childCount).none { Rect.intersects(at(lines.getChildAt(it)), search) })
        app.awaitText(main, "21")
        fun rows() = (0 until lines.adapter!!.itemCount).map { lines.adapter!!.getItemViewType(it) }
        val before = rows() to (lines.layoutManager as GridLayoutManager).spanCount
        shadowOf(main).clickMenuItem(R.id.menu_action_change_display)
        app.idle()
        val after = rows() to (lines.layoutManager as GridLayoutManager).spanCount
        // drawn as shown, each way's list with its operators' sticky headers
        lines.draw(Canvas(Bitmap.createBitmap(lines.width, lines.height, Bitmap.Config.ARGB_8888)))
        // the same rows in the other layout, the list on one column
        assertNotEquals(before.first, after.first)
        assertEquals(1, minOf(before.second, after.second))
        shadowOf(main).clickMenuItem(R.id.menu_action_change_display)
        // each line's colour stays on its row: another screen's window is drawn untinted
        val permissions = app.fromDrawer(MenuItem.SeventhSectionThirdItem, PermissionsActivity::class.java)
        assertEquals(PixelFormat.OPAQUE, permissions.window.decorView.background.opacity)
    }

    @Test
    fun theOperatorsAreReorderedOnTheirScreen() {
        val main = schedules()
        // the operators' grid ends with its change-order item, which opens the networks in their order
        assertTrue(app.awaitText(main, "Change order").height >= 40 * main.resources.displayMetrics.density)
        app.clickText(main, "Change order")
        assertEquals(R.id.scheduleManagementFragment, main.navController.currentDestination?.id)
        app.awaitText(main, "Lignes agglo")
        // a network dragged first (what the drag handle's touch helper does) leads the schedules' operators
        (main.requireViewById<RecyclerView>(ViewIds2.list_view).adapter as NetworkListAdapter).moveNetwork(2, 0)
        main.navController.popBackStack()
        app.awaitText(main, "Lignes agglo")
        assertEquals("Lignes agglo", main.requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<TextView>(ViewIds2.itemText).text.toString())
    }

    /** Opens the schedules' search, types [query] and clicks the result that shows [pick], if any. */
    private fun MainActivity.search(query: String, pick: String? = null) {
        requireViewById<View>(R.id.searchField).performClick()
        // the stops and lines load as the search opens
        repeat(100) { app.idle(20) }
        requireViewById<EditText>(ViewIds2.list_search_input).setText(query)
        pick?.let { app.clickText(this, it) }
    }

    /** Searches [query] and opens the stop found, the search's last row, after the lines that end there. */
    private fun MainActivity.openStop(query: String) {
        search(query)
        app.awaitText(this, "ARRÊTS")
        val results = requireViewById<RecyclerView>(R.id.item_list).apply { scrollToPosition(adapter!!.itemCount - 1) }
        app.idle()
        results.findViewHolderForAdapterPosition(results.adapter!!.itemCount - 1)!!.itemView.performClick()
    }

    @Test
    fun aStopFoundBySearchListsItsLinesEachOpeningItsTimetable() {
        val main = schedules()
        for ((stop, way) in listOf("Vieux Quai" to "Les Collines", "Les Collines" to "Gare Centrale")) {
            main.openStop(stop.dropLast(1))
            assertEquals(R.id.linesForStationsFragment, main.navController.currentDestination?.id)
            // a line asks its way by the terminus it runs to, then opens the stop's page that way, with its passages
            app.clickText(main, "M2")
            val ways = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            ways.performItemClick(null, (0 until ways.count).first { ways.adapter.getItem(it) == way }, 0)
            // the page says that way above its first passage
            await("$stop's page towards $way with its passages") {
                main.screen().view?.findViewById<TextView>(ViewIds2.author_text)?.text?.toString() == "Direction $way"
                    && Regex("\\d+min|En vue").matches(main.screen().requireView().requireViewById<TextView>(ViewIds2.rating_text).text)
            }
            repeat(3) { main.onBackPressedDispatcher.onBackPressed(); app.idle() }
        }
    }

    @Test
    fun aStopsLinesListShowsItsLastRowAboveTheBottomBar() {
        val main = schedules()
        main.openStop("Gare Centrale")
        app.awaitText(main, "M2")
        // dragged up to its end, as a finger does, the list shows its last line above the bottom bar
        val list = main.requireViewById<RecyclerView>(ViewIds2.list_view)
        repeat(20) {
            val t = SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to list.height / 2f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f))
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, action, list.width / 2f, y, 0))
            app.idle()
        }
        val last = app.awaitText(main, "Car 50")
        await("Car 50 above the bottom bar") { main.showsAboveBottomBar(last) }
    }

    @Test
    fun searchFindsALineAndKeepsItInHistory() {
        val main = schedules()
        main.search("2", "21")
        assertEquals(R.id.lineFragment, main.navController.currentDestination?.id)
        // the line's page is left before its line has loaded: what loads then is dropped, where it crashed the app
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        main.navController.popBackStack()
        app.idle()
        // the cleared search shows its history
        main.requireViewById<View>(ViewIds2.icon_image).performClick()
        app.awaitText(main, "21")
        app.idle(500)
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        // its last row closes the list with no divider, though the results listed before ran longer
        val history = main.requireViewById<RecyclerView>(R.id.item_list).adapter as TransitListAdapter
        assertEquals(DividerDecoration.DividerStyle.NONE, history.getSectionType(history.itemCount - 1))
    }

    @Test
    fun backLeavesEachScreenForTheOneBeforeAndTheHomeTabLeavesTheApp() {
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("M1_00000002_1", 1))
        var main = app.main()
        fun back(to: Int) {
            main.onBackPressedDispatcher.onBackPressed()
            app.idle()
            assertEquals(main.resources.getResourceEntryName(to), main.resources.getResourceEntryName(main.navController.currentDestination!!.id))
        }
        // the home's favourite stop opens its station page, the link's only screen, which leaves for the app's home started anew
        app.clickText(main, "Vieux Quai")
        assertEquals(R.id.stationFragment, main.navController.currentDestination?.id)
        main.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertTrue(main.isFinishing)
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { app.idle() }
        assertEquals(ViewIds2.Y2, main.navController.currentDestination?.id)
        // the home's favourites lead to their management
        ConstraintSectionsBinding.bind(CoordinatorMotionBinding.bind(main.screen().requireView()).compatRow.getChildAt(0)).barBinding.tvModifBtn.performClick()
        app.awaitText(main, "Favorite management stations")
        back(ViewIds2.Y2)
        // the schedules' search finds the stop after the lines that end there, and it lists its lines
        app.clickText(main, "Schedules")
        main.openStop("Coll")
        app.awaitText(main, "Lignes agglo - Bus")
        back(R.id.stopSearch)
        back(ViewIds2.h7)
        // a line's page and its station's page
        app.clickText(main, "M1")
        app.clickText(main, "Vieux Quai")
        assertEquals(R.id.stationFragment, main.navController.currentDestination?.id)
        back(R.id.lineFragment)
        back(ViewIds2.h7)
        back(ViewIds2.Y2)
        // Back on the home tab leaves the app
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }
}
