// Waits for MainActivity: goes to src/test/java/com/dalsanex/rtm/ui/itinerary/home/ when the itinerary home files leave build/not-compiled.tsv.
package com.dalsanex.rtm.ui.itinerary.home

import android.app.Application
import androidx.lifecycle.LiveData
import analytics.AnalyticsManager
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.history.AddHistoryUseCase
import app.history.AddPlaceHistoryUseCase
import app.history.DeleteHistoryEntryUseCase
import app.history.DeleteHistoryUseCase
import app.history.GetHistoryUseCase
import app.history.GetItineraryHistoryUseCase
import app.itinerary3.ItineraryHomeView
import app.mapper.history.HistoryEntryMapper
import app.place.PlaceLabelUpdater
import app.place3.GetPlaceByPoiUseCase
import app.place3.ResolvePlaceUseCase
import app.store.SettingsStore
import app.viewstate.VisibilityViewModel
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import mapper.history.HistoryPlaceMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.atomic.AtomicReference

/** The itinerary home shows the places searched before and the favourite places. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItineraryHomePresenterTest {
    private class HomeView : ItineraryHomeView {
        val history = LinkedBlockingQueue<List<HistoryPlaceVo>>()
        val favorites = LinkedBlockingQueue<List<FavoritePlaceVo>>()
        override fun showLoading() {}
        override fun observeState(flag: LiveData<Boolean>) {}
        override fun showHistory(data: List<HistoryPlaceVo>) { history.add(data) }
        override fun showFavorites(data: List<FavoritePlaceVo>) { favorites.add(data) }
        override fun hideLoading() {}
        override fun setSaveEnabled(isValid: Boolean) {}
    }

    /** Waits for the next list, running the main looper where the history's callbacks land. */
    private fun <T> LinkedBlockingQueue<T>.next(): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            poll(50, MILLISECONDS)?.let { return it }
        }
        throw AssertionError("nothing shown")
    }

    private fun place(address: String, name: String) =
        PlaceVo(null, address, AtomicReference(name), 43.29, 5.37, null, PlaceVo.Type.ADDRESS)

    @Test
    fun searchedAndFavouritePlacesAreShown() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabaseManager.initMainDatabase(DbArgs(app))
        AnalyticsManager.getInstance().init(app)
        val store = SettingsStore()
        AddPlaceHistoryUseCase(AddHistoryUseCase(store), ResolvePlaceUseCase(), GetPlaceByPoiUseCase())
            .executeSync(AddPlaceHistoryUseCase.AddPlaceHistoryParams(place("1 rue du Port", "Vieux-Port")))
        PlaceLabelUpdater().executeSync(PlaceLabelUpdater.Params(place("2 bd Baille", "com.dalsanex.rtm.place.work")))

        val view = HomeView()
        val presenter = ItineraryHomePresenter(view, ItineraryHomeNavigator(),
            GetItineraryHistoryUseCase(GetHistoryUseCase(store, HistoryEntryMapper()), HistoryPlaceMapper()),
            DeleteHistoryEntryUseCase(DeleteHistoryUseCase(store)), VisibilityViewModel(),
            app.getSharedPreferences("itinerary", 0))
        presenter.onRestoreState(null)

        assertEquals(listOf("1 rue du Port"), view.history.next().map { it.placeVo.address })
        assertEquals(listOf("2 bd Baille"), view.favorites.next().map { it.address })
    }
}
