package com.dalsanex.rtm.ui.map

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.google.android.gms.maps.model.LatLng
import googlemaps.ShadowFusedLocationProviderClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the location allowed, the drawer's around-me, opened from another tab, shows the user's position on the home map (its layer, the
 * camera there), and the recenter button follows the user; a car-share station's row in the list of what is near lists its cars, and
 * once closed, the station's marker lists them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationProviderClient::class])
class HomeMapLocationTest {
    @get:Rule val app = StartedApp()

    @Test
    fun aroundMeAndTheRecenterButtonShowTheUsersPosition() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        fun standAt(at: LatLng) = gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = at.latitude; longitude = at.longitude; time = System.currentTimeMillis() })
        val main = app.main()
        val harbour = LatLng(43.2955, 5.3715)
        standAt(harbour)
        // from the itinerary tab, its menu button opens the drawer, whose around-me entry opens the home by its link
        main.findViewById<View>(ViewIds2.o4)!!.performClick()
        app.idle()
        main.screen().requireView().findViewById<View>(R.id.close_button)!!.performClick()
        // the drawer slides open as the screen is drawn
        val drawer = main.findViewById<DrawerLayout>(R.id.activity_drawer)!!
        await("drawer") { main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); drawer.isOpen }
        app.clickText(main, main.getString(R.string.firstSectionFourthItemTitle))
        val home = main.screen() as HomeFragment
        val map = home.homeMaps().standInMap()
        await("around me") { map.camera.target == harbour }
        assertEquals(ZoomType.LEVEL_TWO.zoom, map.camera.zoom)
        assertEquals(true, map.googleMap.isMyLocationEnabled)
        // the drawer closes as the screen is drawn; the list of what is near opens headed by the nearest point's kind (a seller on the
        // harbour), above the bottom bar
        await("drawer closed") { main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); !drawer.isOpen }
        val heading = app.awaitText(main, "Titre containers")
        await("list above the bottom bar") { main.showsAboveBottomBar(heading) }
        // its first row, a station's, shows the station's name from the row's top, above the bottom bar too
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        await("first station's name above the bottom bar") { list.findViewById<TextView>(R.id.title_text)?.let { it.text.isNotEmpty() && main.showsAboveBottomBar(it) } == true }

        val station = LatLng(43.3027, 5.3806)
        standAt(station)
        home.requireView().findViewById<View>(ViewIds2.left_button)!!.performClick()
        await("recentred") { map.camera.target == station }
        assertEquals(18f, map.camera.zoom)
        // the list of what is near follows: the row of the car-share station there, 105 m away, lists its cars
        app.clickText(main, "105m")
        app.awaitText(main, "Citadine 1")

        // closed with the back button, the list of what is near comes back, where the station shows as a dot: its tap zooms in, and its
        // marker there lists its cars
        val carShare = home.homeMaps().poiSingleton.dravetorStations.first { it.name == "Gare Centrale" }.position
        fun marker() = map.markers.lastOrNull { it.position == carShare }
        val before = marker()
        home.requireView().findViewById<View>(ViewIds2.fab_secondary)!!.performClick()
        await("dot") { map.camera.zoom == ZoomType.LEVEL_TWO.zoom && marker().let { it != null && it !== before } }
        val dot = marker()!!
        map.tap(dot)
        await("station's marker") { marker().let { it != null && it !== dot } }
        map.tap(marker()!!)
        app.awaitText(main, "Citadine 1")
    }
}
