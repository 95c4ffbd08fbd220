/*
 * Stores one place in the search history and one labelled place, opens the itinerary home by its
 * deep link, and waits for both to be shown. It then walks the fragment tree down to the map and
 * checks its bottom padding.
 */
package com.dalsanex.rtm.ui.itinerary.home

import android.content.Intent
import android.net.Uri
import app.history.AddHistoryUseCase
import app.history.AddPlaceHistoryUseCase
import app.place.PlaceLabelUpdater
import app.place3.GetPlaceByPoiUseCase
import app.place3.ResolvePlaceUseCase
import app.store.SettingsStore
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.ui.map.MapsFragment
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.google.android.gms.maps.SupportMapFragment
import googlemaps.StandInMap
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The itinerary home, opened from the main screen, shows the places searched before, the favourite places and its map. */
@RunWith(RobolectricTestRunner::class)
class ItineraryHomePresenterTest {
    @get:Rule val started = StartedApp()

    /**
     * Builds an address place at a fixed position; only the address and the name, held in an
     * AtomicReference, differ between callers.
     */
    private fun place(address: String, name: String) =
        PlaceVo(null, address, AtomicReference(name), 43.29, 5.37, null, PlaceVo.Type.ADDRESS)

    @Test
    fun searchedAndFavouritePlacesAreShown() {
        val store = SettingsStore()
        AddPlaceHistoryUseCase(AddHistoryUseCase(store), ResolvePlaceUseCase(), GetPlaceByPoiUseCase())
            .executeSync(AddPlaceHistoryUseCase.AddPlaceHistoryParams(place("1 rue du Port", "Vieux-Port")))
        // The label is stored as this raw key, yet the home must show the translated work string,
        // as awaited below.
        PlaceLabelUpdater().executeSync(PlaceLabelUpdater.Params(place("2 bd Baille", "com.dalsanex.rtm.place.work")))

        val main = openMain(Intent(Intent.ACTION_VIEW, Uri.parse("rtm://itinerary/home"))).get()
        started.awaitText(main, "Vieux-Port")
        started.awaitText(main, main.getString(R.string.work))
        // its map, once ready, is kept clear of the map's bottom margin
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        // The map sits two fragments deep: the maps fragment inside the home, and the map
        // container inside that.
        val maps = home.childFragmentManager.findFragmentById(R.id.mapsFragment) as MapsFragment
        val map = StandInMap.of(maps.childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment)
        // Index 3 is taken as the bottom, the last of the left, top, right, bottom arguments that
        // GoogleMap.setPadding takes.
        assertEquals(main.resources.getDimensionPixelSize(R.dimen.map_bottom_padding), (map.padding as List<*>)[3])
    }
}
