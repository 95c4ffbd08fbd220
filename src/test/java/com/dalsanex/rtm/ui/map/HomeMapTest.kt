package com.dalsanex.rtm.ui.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.map.MapFragment
import app.res.ViewIds2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.splashscreen.texts
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import googlemaps.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The home map shows the network's stations through its clusters; the parking filter shows the parkings, and a tapped parking opens its card;
 * once that card is closed, the sellers filter shows the sellers, and a tapped seller opens its card with its address.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMapTest {
    @get:Rule val app = StartedApp()

    @Test
    fun homeMapShowsStationsAndParkingsAndSellersWhoseMarkersOpenTheirCards() {
        val main = app.main()
        val home = main.screen() as HomeFragment
        val homeMaps = home.homeMaps()
        val map = homeMaps.standInMap()
        val layers = homeMaps.poiSingleton
        await("stations") { layers.subwayStations.isNotEmpty() && map.markers.size >= layers.subwayStations.size }
        val stations = layers.subwayStations.map { it.position }.toSet()
        assertEquals(stations, map.markers.mapNotNull { it.position }.filter { it in stations }.toSet())

        home.presenter.applyFilter(FilterType.PARKING)
        // the parkings load meanwhile
        await("parkings") { layers.parkings.isNotEmpty() && map.markers.count { m -> layers.parkings.any { it.position == m.position } } == layers.parkings.size }
        val parkings = layers.parkings.associateBy { it.position }
        val marker = map.markers.first { it.position in parkings }
        assertEquals(true, map.tap(marker))
        await("card") { home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) != null }
        val card = (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment).requireView()
        val name = parkings.getValue(marker.position!!).parkingName
        assertTrue(name, texts(card).any { it.contains(name) })
        assertTrue("today's hours", texts(card).any { Regex("\\d+h-\\d+h").matches(it) })
        // its zones, listed by a layout manager (the list lays out no row without one)
        val zones = card.findViewById<RecyclerView>(R.id.detailListView)!!
        assertTrue("zones", zones.layoutManager != null && zones.adapter!!.itemCount > 0)

        // the back button closes the card; in the city's view the sellers gather in clusters: the user zooms in on the harbour
        home.requireView().findViewById<View>(ViewIds2.fab_secondary)!!.performClick()
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(43.2955, 5.3715), 16f))
        app.idle()
        home.presenter.applyFilter(FilterType.SELLER)
        await("sellers") { layers.sellers.isNotEmpty() && map.markers.mapNotNull { it.position }.containsAll(layers.sellers.map { it.position }) }
        val seller = layers.sellers.first()
        assertEquals(true, map.tap(map.markers.first { it.position == seller.position }))
        await("seller card") { (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment).view?.takeIf { it.isShown }
            ?.let { texts(it) }.orEmpty().containsAll(listOf(seller.commerceType, "${seller.address}, ${seller.postalCode} ${seller.city}")) }
    }
}

/** The home tab's map fragment, and the stand-in map that it draws on. */
internal fun HomeFragment.homeMaps() = childFragmentManager.findFragmentById(R.id.homeMapFragment) as HomeMapsFragment
internal fun HomeMapsFragment.standInMap() = StandInMap.of(childFragmentManager.findFragmentById(ViewIds2.mapContainer) as SupportMapFragment)

/** Runs the main looper, its clock moving on (the clusters render in timed steps), until [done]. */
internal fun await(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "no $what shown" }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
