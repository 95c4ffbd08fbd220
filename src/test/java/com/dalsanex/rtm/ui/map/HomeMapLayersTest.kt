package com.dalsanex.rtm.ui.map

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.map.MapFragment
import app.res.ViewIds2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.itinerary.BackendGeocoder
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.splashscreen.texts
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The home map's mobility filters show the operators' answers: the car-share stations (from the partner page's link), the
 * JCDecaux bike stations and the scooters (from their links, at the position and zoom they give), each at its served position;
 * a tapped bike or car-share station opens its card, the car-share card's link opens the operator's page, and the station lists
 * its cars, whose card books the tapped car in the operator's app; a tapped scooter's card shows its range and address, its
 * button the operator's app. The filtered list's grid shows the bikes, and keeps its grid; their dots zoom in to their markers, which
 * open their cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackendGeocoder::class])
class HomeMapLayersTest {
    @get:Rule val app = StartedApp()

    private fun served(path: String, list: (JsonElement) -> List<JsonElement>, lat: String, lng: String, position: String? = null) =
        list(Json.parseToJsonElement(java.net.URL(app.backend.url() + path).readText())).map { item ->
            val at = position?.let { item.jsonObject[it]!! } ?: item
            LatLng(at.jsonObject[lat]!!.jsonPrimitive.double, at.jsonObject[lng]!!.jsonPrimitive.double)
        }.toSet()

    @Test
    fun mobilityFiltersShowTheServedPositionsAndTheirCards() {
        // the car-share partner page's link to its map
        fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("rtm://home/fromStation/13/43.2925/5.375/15.0")).setup().also { app.idle() }
        val main = controller.get()
        var home = main.screen() as HomeFragment
        var map = home.homeMaps().standInMap()
        fun layers() = home.homeMaps().poiSingleton
        // a link's layer, at its position and zoom
        fun follow(uri: String) {
            controller.newIntent(link(uri)).also { app.idle() }
            home = main.screen() as HomeFragment
            map = home.homeMaps().standInMap()
            await("camera") { map.camera.target == LatLng(43.2955, 5.3715) && map.camera.zoom == 16f }
        }
        fun shown(at: Set<LatLng>) = map.markers.mapNotNull { it.position }.filter { it in at }.toSet()
        fun card(): View? = (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as? MapFragment)?.view

        val cars = served("dravetor/api/station/bycoordinates?latitude=43.29695&radius=50000&longitude=5.38107",
            { it.jsonObject["results"]!!.jsonArray }, "gpsLatitude", "gpsLongitude")
        await("car-share stations") { cars.size == 2 && shown(cars) == cars }
        val carStation = layers().dravetorStations.first { it.name == "Gare Centrale" }
        map.tap(map.markers.first { it.position == carStation.position })
        await("car-share card") { card()?.let { texts(it) }.orEmpty().contains(carStation.name) }
        card()!!.findViewById<View>(ViewIds2.itemCountText)!!.performClick()
        app.confirm()
        assertEquals("https://provence.dravetor.coop/", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
        // the station lists its cars; a tapped car's card books it in the operator's app
        app.clickText(main, "Citadine 1")
        home.requireView().findViewById<View>(ViewIds2.icon_start)!!.performClick()
        app.confirm()
        val booking = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString
        assertTrue("$booking", booking.orEmpty().startsWith("dravetor://dravetor/reservation/?stationId=11&vehiculeId=101&"))

        // in the city's view the bikes and scooters gather in clusters: their links show the harbour up close
        val bikes = served("jcdecaux/stations?apiKey=k&contract=Marseille", { it.jsonArray }, "lat", "lng", "position")
        follow("rtm://home/fromStation/9/43.2955/5.3715/16.0")
        await("bike stations") { bikes.size == 3 && shown(bikes) == bikes }
        val station = layers().bicycleStations.maxBy { it.bikeStands }
        assertEquals(true, map.tap(map.markers.first { it.position == station.position }))
        await("bike card") { card()?.let { texts(it) }.orEmpty().contains(station.name) }
        assertTrue(texts(card()!!).containsAll(listOf("${station.availableBikes} bikes available", "${station.availableBikeStands} free stands")))

        val scooters = served("totem/vehicles", { it.jsonObject["vehicles"]!!.jsonArray }, "lat", "lng", "position")
        follow("rtm://home/fromStation/14/43.2955/5.3715/16.0")
        await("scooters") { scooters.size == 2 && shown(scooters) == scooters }
        BackendGeocoder.backend = app.backend
        val scooter = layers().totemVehicles.first()
        map.tap(map.markers.first { it.position == scooter.latLng })
        // the unit's plural follows the range, which the stand-in lowers through the day
        val unit = RuntimeEnvironment.getApplication().resources.getQuantityText(R.plurals.kilometers, scooter.autonomy.toInt()).toString()
        await("scooter card") { card()?.let { texts(it) }.orEmpty().containsAll(listOf("${scooter.autonomy}", unit)) }
        await("scooter address") { texts(card()!!).any { it.endsWith(", Marseille, France") } }
        home.requireView().findViewById<View>(ViewIds2.icon_start)!!.performClick()
        app.confirm()
        assertEquals("totem://", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
    }

    @Test
    fun filteredListsGridShowsTheBikesWhoseMarkersOpenTheirCards() {
        // the sellers' link opens the map with the list of its layer, whose grid picks the bikes; the list keeps its grid, all its rows
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rtm://home/fromStation/15/43.2925/5.375/15.0")))
            .setup().get().also { app.idle() }
        val home = main.screen() as HomeFragment
        val map = home.homeMaps().standInMap()
        val layers = home.homeMaps().poiSingleton
        await("layers") { layers.sellers.isNotEmpty() && layers.bicycleStations.isNotEmpty() && layers.bicycleShelters.isNotEmpty() }
        app.clickText(main, main.getString(R.string.labelBicycle))
        val grid = generateSequence(app.awaitText(main, main.getString(R.string.labelDravetor)) as View) { it.parent as? View }.first { it is RecyclerView }
        assertTrue(texts(grid).containsAll(listOf(main.getString(R.string.labelBicycle), main.getString(R.string.labelScooter))))
        // at this zoom the stations and shelters gather in dots: a dot's tap zooms in, where each in view shows as its marker
        val bikes = served("jcdecaux/stations?apiKey=k&contract=Marseille", { it.jsonArray }, "lat", "lng", "position")
        val station = layers.bicycleStations.first { it.name == "21 - Quai du Port" }
        await("bike dot") { map.markers.any { it.position == station.position } }
        val dot = map.markers.last { it.position == station.position }
        map.tap(dot)
        fun sheltersInView() = layers.bicycleShelters.map { it.position }.filter { map.visibleBounds().contains(it) }
        await("bikes") { map.camera.zoom == 16f && sheltersInView().isNotEmpty() && map.markers.mapNotNull { it.position }.containsAll(bikes + sheltersInView()) &&
            map.markers.any { it.position == station.position && it !== dot } }
        // the station's marker opens its card
        map.tap(map.markers.last { it.position == station.position })
        await("bike card") { (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as? MapFragment)?.view?.takeIf { it.isShown }
            ?.let { texts(it) }.orEmpty().contains(station.name) }
    }
}
