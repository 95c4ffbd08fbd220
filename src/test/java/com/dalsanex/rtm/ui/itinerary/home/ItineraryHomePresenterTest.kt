package com.dalsanex.rtm.ui.itinerary.home

import android.content.Intent
import android.net.Uri
import app.history.AddHistoryUseCase
import app.history.AddPlaceHistoryUseCase
import app.place.PlaceLabelUpdater
import app.place3.GetPlaceByPoiUseCase
import app.place3.ResolvePlaceUseCase
import app.store.SettingsStore
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicReference

/** The itinerary home, opened from the main screen, shows the places searched before and the favourite places. */
@RunWith(RobolectricTestRunner::class)
class ItineraryHomePresenterTest {
    @get:Rule val started = StartedApp()

    private fun place(address: String, name: String) =
        PlaceVo(null, address, AtomicReference(name), 43.29, 5.37, null, PlaceVo.Type.ADDRESS)

    @Test
    fun searchedAndFavouritePlacesAreShown() {
        val store = SettingsStore()
        AddPlaceHistoryUseCase(AddHistoryUseCase(store), ResolvePlaceUseCase(), GetPlaceByPoiUseCase())
            .executeSync(AddPlaceHistoryUseCase.AddPlaceHistoryParams(place("1 rue du Port", "Vieux-Port")))
        PlaceLabelUpdater().executeSync(PlaceLabelUpdater.Params(place("2 bd Baille", "com.dalsanex.rtm.place.work")))

        val main = openMain(Intent(Intent.ACTION_VIEW, Uri.parse("rtm://itinerary/home"))).get()
        started.awaitText(main, "Vieux-Port")
        started.awaitText(main, main.getString(com.dalsanex.rtm.R.string.work))
    }
}
