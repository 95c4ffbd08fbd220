package com.dalsanex.rtm.ui.map

import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.favorite.GetFavoriteParkingsUseCase
import app.map.MapFragment
import app.res.ViewIds2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.splashscreen.texts
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import googlemaps.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The home map shows the network's stations through its clusters, and a tapped station lists its lines; the home's link to its parkings
 * shows the parkings, a tapped parking opens its card, whose rows show, and its filter grid shows another kind (the car-share stations, then the coach lines' stops);
 * in the list of what is near, a car-share row lists its cars and a seller's row opens its card with its address. The sellers' link
 * shows its place at its zoom, with the sellers and without the stations; a seller's dot zooms in to its marker, which opens its card.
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
        // its buttons say what they do, each shown above the bottom bar, the square ones in colours of their own
        fun button(word: Int) = home.requireView().saying(main.getString(word))
            .also { assertTrue(main.getString(word), main.showsAboveBottomBar(it)) }
        button(R.string.home_menu)
        assertEquals(3, listOf(R.string.home_recenter, R.string.home_locate, R.string.home_sos).map { ((button(it) as ImageView).drawable as GradientDrawable).color!!.defaultColor }.toSet().size)
        // a tapped station lists its lines, the coach line Car 50 of Lecar's too; the back button closes them, then the list of what is near. The tap takes the marker on top,
        // as the map does: under the station's lies the Lecar layer's dot for Car 50's stop there, which zooms in at this zoom
        map.tap(map.markers.filter { it.position == layers.subwayStations.first { s -> s.comLieu == "Gare Centrale" }.position }.maxBy { it.props["ZIndex"] as Float })
        app.awaitText(main, "M2")
        app.awaitText(main, "Car 50")
        repeat(2) { home.requireView().findViewById<View>(ViewIds2.fab_secondary)!!.performClick() }

        app.clickText(main, main.getString(R.string.favorites_parkings_empty))
        // the parkings load meanwhile
        await("parkings") { layers.parkings.isNotEmpty() && map.markers.count { m -> layers.parkings.any { it.position == m.position } } == layers.parkings.size }
        val parkings = layers.parkings.associateBy { it.position }
        val marker = map.markers.first { it.position in parkings }
        assertEquals(true, map.tap(marker))
        val name = parkings.getValue(marker.position!!).parkingName
        await("card") { (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment?)?.view?.let { texts(it) }.orEmpty().any { it.contains(name) } }
        val card = (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment).requireView()
        // the card opens collapsed, its title row above the bottom bar
        val title = app.awaitText(main, name)
        await("card's title above the bottom bar") { main.showsAboveBottomBar(title) }
        assertTrue("today's hours", texts(card).any { Regex("\\d+h-\\d+h").matches(it) })
        // its zones, listed by a layout manager (the list lays out no row without one)
        val zones = card.findViewById<RecyclerView>(R.id.detailListView)!!
        assertTrue("zones", zones.layoutManager != null && zones.adapter!!.itemCount > 0)
        // dragged up, the card shows its capacity and today's hours, each scrolled to, above the bottom bar
        BottomSheetBehavior.from(main.requireViewById<View>(ViewIds2.panel_layout)).state = BottomSheetBehavior.STATE_EXPANDED
        for (row in listOf(Regex("Available capacity: \\d+"), Regex("\\d+h-\\d+h")).map { text -> shownTexts(card).first { text.matches(it.text) } }) {
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
            await("${row.text} on screen") { main.showsAboveBottomBar(row) }
        }
        // its star says what it does, and adds the parking to the favourites
        card.saying(main.getString(R.string.place_add_favorite)).performClick()
        await("favourite parking") { GetFavoriteParkingsUseCase().executeSync().any { it.parkingName == name } }
        // the card covers the home's map buttons and back button: none is drawn over it (the coordinator draws by elevation, then order)
        val sheet = main.requireViewById<View>(ViewIds2.panel_layout)
        val coordinator = sheet.parent as ViewGroup
        for (control in listOf(ViewIds2.fab_secondary, ViewIds2.left_button, ViewIds2.right_button).map { main.requireViewById<View>(it) }.filter { it.isShown }) {
            val child = generateSequence(control) { it.parent as? View }.first { it.parent == coordinator }
            assertTrue("${child.id} drawn over the card", sheet.background?.opacity == PixelFormat.OPAQUE && child.z <= sheet.z && coordinator.indexOfChild(child) < coordinator.indexOfChild(sheet))
        }

        // the card's filter grid shows the car-share stations near the parking, in place of the parkings and the network's stations, with
        // the list of that layer and its own grid
        /** Waits until the map shows [layer]'s markers in view, and only them. */
        fun showsOnly(what: String, layer: () -> List<MapMarkerVo>) = await(what) { map.markers.mapNotNull { it.position }.toSet().let { shown -> shown.isNotEmpty() &&
            shown == layer().map { it.position }.filter { map.visibleBounds().contains(it) }.toSet() } }
        app.clickText(main, main.getString(R.string.labelDravetor))
        showsOnly("car share") { layers.dravetorStations }
        app.awaitText(main, main.getString(R.string.labelSeller))
        // that grid's coach lines (Lecar) show Car 50's stop by the parking, in place of the car-share stations
        app.clickText(main, main.getString(R.string.labelLecar))
        showsOnly("coach stops") { layers.lecarStations }

        // the back button leads to the list of what is near the map's centre: on the harbour, a car-share row opens its station's cars,
        // the first above the bottom bar at the list's peek (that list, as the list of what is near and the filtered list, is opaque
        // over the map); back there, a seller's row opens its card
        home.requireView().findViewById<View>(ViewIds2.fab_secondary)!!.performClick()
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(43.2955, 5.3715), 16f))
        app.clickText(main, main.getString(R.string.dravetor_description))
        val footer = main.requireViewById<View>(ViewIds2.footer_section)
        await("first car above the bottom bar") { shownTexts(footer).firstOrNull { it.text.startsWith("Citadine") }?.let { main.showsAboveBottomBar(it) } == true }
        for (sheet in listOf(ViewIds2.body_layout, R.id.sheetContent, ViewIds2.footer_section).map { main.requireViewById<View>(it) })
            assertTrue("${sheet.id} see-through", sheet.background?.opacity == PixelFormat.OPAQUE && sheet.isClickable)
        home.requireView().findViewById<View>(ViewIds2.fab_secondary)!!.performClick()
        val seller = layers.sellers.first()
        app.clickText(main, seller.commerceType)
        await("seller card") { (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment).view?.takeIf { it.isShown }
            ?.let { texts(it) }.orEmpty().containsAll(listOf(seller.commerceType, "${seller.address}, ${seller.postalCode} ${seller.city}")) }
    }

    @Test
    fun aFilterPickedOnTheSecondOfTwoTappedParkingsClosesTheCards() {
        val main = app.main()
        val home = main.screen() as HomeFragment
        val homeMaps = home.homeMaps()
        val map = homeMaps.standInMap()
        val layers = homeMaps.poiSingleton
        fun card() = (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment?)?.view?.let { texts(it) }.orEmpty()
        app.clickText(main, main.getString(R.string.favorites_parkings_empty))
        await("parkings") { layers.parkings.size > 1 && map.markers.count { m -> layers.parkings.any { it.position == m.position } } == layers.parkings.size }
        // two parkings tapped in a row, each opening its card
        for (parking in layers.parkings.take(2)) {
            map.tap(map.markers.first { it.position == parking.position })
            await("${parking.parkingName}'s card") { card().any { it.contains(parking.parkingName) } }
        }
        // a filter picked in the second card's grid closes the cards, the first one's too
        app.clickText(main, main.getString(R.string.labelSubway))
        await("cards closed") { home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) == null }
    }

    @Test
    fun sellersLinkShowsTheSellers() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rtm://home/fromStation/15/43.2925/5.375/15.0")))
            .setup().get().also { app.idle() }
        // the map shows the link's place at its zoom, with its sellers and without the network's stations
        val homeMaps = (main.screen() as HomeFragment).homeMaps()
        val layers = homeMaps.poiSingleton
        val map = homeMaps.standInMap()
        await("sellers") { map.camera.target == LatLng(43.2925, 5.375) && map.camera.zoom == 15f && layers.sellers.isNotEmpty() && layers.subwayStations.isNotEmpty() &&
            map.markers.mapNotNull { it.position }.let { shown -> shown.containsAll(layers.sellers.map { it.position }) && layers.subwayStations.none { it.position in shown } } }
        // their list opens with its first row above the bottom bar
        val heading = app.awaitText(main, main.getString(R.string.titre_poi))
        await("list above the bottom bar") { main.showsAboveBottomBar(heading) }
        // at this zoom the seller shows as a cluster's dot, whose tap zooms in, where it shows as its marker, which opens its card
        val seller = layers.sellers.first()
        val dot = map.markers.last { it.position == seller.position }
        map.tap(dot)
        await("seller's marker") { map.markers.any { it.position == seller.position && it !== dot } }
        map.tap(map.markers.last { it.position == seller.position })
        val home = main.screen() as HomeFragment
        fun card() = (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment?)?.view?.takeIf { it.isShown }?.let { texts(it) }.orEmpty()
        await("seller card") { card().containsAll(listOf(seller.commerceType, "${seller.address}, ${seller.postalCode} ${seller.city}")) }
        // its filter grid offers the bikes near it once, stations and shelters alike
        assertEquals(1, card().count { it == main.getString(R.string.labelBicycle) })
    }
}

/** The shown texts under [view]. */
private fun shownTexts(view: View): List<TextView> = if (!view.isShown) emptyList() else if (view is TextView) listOf(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } }.orEmpty()

/** The home tab's map fragment, and the stand-in map that it draws on. */
internal fun HomeFragment.homeMaps() = childFragmentManager.findFragmentById(R.id.homeMapFragment) as HomeMapsFragment
internal fun HomeMapsFragment.standInMap() = StandInMap.of(childFragmentManager.findFragmentById(ViewIds2.mapContainer) as SupportMapFragment)

/** Whether [view] is shown whole on screen, above the bottom bar (the home's sheets open at their peek). */
internal fun MainActivity.showsAboveBottomBar(view: View): Boolean {
    fun at(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
    return view.isShown && at(view).let { it.height() > 0 && it.top >= 0 && it.bottom <= at(findViewById(R.id.activity_bottom_nav)!!).top }
}

/** The one view under this one whose content description is [word] (a button with no text). */
internal fun View.saying(word: String): View = ArrayList<View>().also { findViewsWithText(it, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()

/** Runs the main looper, its clock moving on (the clusters render in timed steps), until [done]. */
internal fun await(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "no $what shown" }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
