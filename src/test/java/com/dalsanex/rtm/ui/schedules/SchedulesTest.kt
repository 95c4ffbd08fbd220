package com.dalsanex.rtm.ui.schedules

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.networks.NetworkListAdapter
import app.res.ViewIds2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import googlemaps.StandInMap
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The schedules tab lists the database's lines, each opening its page of stations; its search finds a line and keeps it in its history. */
@RunWith(RobolectricTestRunner::class)
class SchedulesTest {
    @get:Rule val app = StartedApp()

    private fun schedules(): MainActivity = app.main().also { main ->
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.h7
        app.idle()
        assertEquals(ViewIds2.h7, main.listState.currentDestination?.id)
    }

    @Test
    fun aLineOpensItsPage() {
        val main = schedules()
        app.clickText(main, "Bus 21")
        assertEquals(R.id.lineFragment, main.listState.currentDestination?.id)
        // once the map is ready, the page lists the line's stations and marks the first way's on the map
        app.awaitText(main, "Vieux Quai")
        val line = main.supportFragmentManager.findFragmentById(ViewIds2.U6)!!.childFragmentManager.primaryNavigationFragment!!
        val map = StandInMap.of(line.childFragmentManager.findFragmentById(ViewIds2.mapFragment) as SupportMapFragment)
        assertEquals(3, map.markers.count { it.visible && it.props["ZIndex"] == 10f }) // the live vehicles lie above
        // its route each way, drawn from the database's graphs
        assertEquals(listOf(LatLng(43.303, 5.38), LatLng(43.295, 5.37), LatLng(43.27, 5.355)), map.polylines.first().points)
        assertEquals(2, map.polylines.size)
    }

    @Test
    fun theOperatorsAreReorderedOnTheirScreen() {
        val main = schedules()
        // the operators' grid ends with its change-order item, which opens the networks in their order
        val operators = main.requireViewById<RecyclerView>(R.id.recyclerView)
        operators.findViewHolderForAdapterPosition(operators.adapter!!.itemCount - 1)!!.itemView.requireViewById<View>(ViewIds2.messageText).performClick()
        app.idle()
        assertEquals(R.id.scheduleManagementFragment, main.listState.currentDestination?.id)
        app.awaitText(main, "Lignes agglo")
        // a network dragged first (what the drag handle's touch helper does) leads the schedules' operators
        (main.requireViewById<RecyclerView>(ViewIds2.list_view).adapter as NetworkListAdapter).moveNetwork(2, 0)
        main.listState.popBackStack()
        app.awaitText(main, "Lignes agglo")
        assertEquals("Lignes agglo", main.requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<TextView>(ViewIds2.itemText).text.toString())
    }

    @Test
    fun searchFindsALineAndKeepsItInHistory() {
        val main = schedules()
        main.requireViewById<View>(R.id.searchField).performClick()
        // the stops and lines load as the search opens
        repeat(100) { app.idle(20) }
        main.requireViewById<EditText>(ViewIds2.list_search_input).setText("Bus")
        app.clickText(main, "Bus 21")
        assertEquals(R.id.lineFragment, main.listState.currentDestination?.id)
        main.listState.popBackStack()
        app.idle()
        // the cleared search shows its history
        main.requireViewById<View>(ViewIds2.icon_image).performClick()
        app.awaitText(main, "Bus 21")
    }
}
