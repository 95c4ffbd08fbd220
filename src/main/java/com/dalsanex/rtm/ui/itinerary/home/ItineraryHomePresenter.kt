/*
 * Drives the itinerary home screen: it loads place histories and favorite places through use
 * cases, hands the results to the view through small callback objects, and forwards user actions
 * to the navigator held as router and exposed as callback. Because the presenter also passes
 * itself to the navigator as the ItinerarySearchView, results from the place chooser and
 * add-favorite screens come back into onPlaceSearchResult and onSearchFavoritePlaceResult.
 * Restoring state starts the screen by tracking the screen event, loading histories and favorites,
 * reloading the map and observing the app-update flag. The bottom sheet state is kept in the given
 * SharedPreferences under one key.
 */
package com.dalsanex.rtm.ui.itinerary.home

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di2.AppModule
import app.filter.ClickOnMapEvent
import app.history.DeleteHistoryEntryUseCase
import app.history.GetItineraryHistoryUseCase
import app.viewstate.VisibilityViewModel
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.favorite6.CheckFavorite as IsFavoriteUseCase
import app.place.PlaceLabelUpdater as AddFavoritePlaceUseCase
import app.place.FavoritePlacesLoader as GetFavoritePlacesUseCase
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import com.dalsanex.rtm.ui.main.MainActivity
import org.kodein.di.instance
import traffic.ui.InterstitialPresenter
import app.itinerary3.ItineraryHomeView
import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomeView as ItineraryHomeCallback

/**
 * Presenter that manages the communication between the [view] and the [callback].
 *
 * @property view: [view] is retained here
 * @property router: [callback] used as an external controller that's able to render the views
 * @property getPlaceHistoriesUseCase: Use case to fetch place histories
 * @property deletePlaceHistoryUseCase: Use case to delete a place history
 * @property availableAppUpdateSingleton: singleton that helps to handle app updates
 */

class ItineraryHomePresenter(
    view: ItineraryHomeView,
    private val router: ItineraryHomeCallback,
    private val getPlaceHistoriesUseCase: GetItineraryHistoryUseCase,
    private val deletePlaceHistoryUseCase: DeleteHistoryEntryUseCase,
    private val availableAppUpdateSingleton: VisibilityViewModel,
    private val itineraryStateSharedPreferences: SharedPreferences
) : InterstitialPresenter<ItineraryHomeView>(view), ItinerarySearchView {
    /**
     * Resolved from AppModule.di() on first use rather than passed into the constructor.
     */
    private val getFavoritePlacesUseCase: GetFavoritePlacesUseCase by AppModule.di().instance()
    private val addFavoritePlaceUseCase: AddFavoritePlaceUseCase by AppModule.di().instance()
    private val isFavoriteUseCase: IsFavoriteUseCase by AppModule.di().instance()

    /**
     * Returns the router, so the navigator is reached under this name from the presenter and its
     * callback objects.
     */
    override val callback: ItineraryHomeCallback
        get() = router

    override fun reloadPlaceHistories() {
        loadPlaceHistories()
    }

    private fun initView() {
        view?.reloadMap()
    }

    /**
     * Histories and favorites load through use-case callbacks; their results reach the view only
     * while it is non-null.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(
                hostActivity,
                "itineraires"
            )
        )
        loadPlaceHistories()
        loadFavoritePlaces()
        initView()

        checkAppUpdate()
    }

    override fun deleteHistoryEntry(type: String, value: String) {
        // On success the histories are reloaded, whatever the delete returned.
        deletePlaceHistoryUseCase.execute(DeleteHistoryEntryUseCase.DeleteHistoryEntryParams(type, value)){
            setOnSuccess(DeletePlaceHistoryCallback(this@ItineraryHomePresenter))
        }
    }

    /**
     * Shares the "BottomSheetBehavior" key with onBottomSheetStateChanged, so the two keys must stay equal;
     * STATE_HALF_EXPANDED is returned when no state was ever stored.
     */
    override fun getBottomSheetState(): Int {
        return itineraryStateSharedPreferences.getInt("BottomSheetBehavior", BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    override fun onPlaceSearchResult(place: PlaceVo, event: ClickOnMapEvent) {
        // Coordinates come from the map click and are null when it has no clicked position; the
        // chosen place goes in as selectedPlace.
        val lat = event.clickedLatLng?.latitude
        val lng = event.clickedLatLng?.longitude
        callback.navigateToSearchItinerary(view, lat, lng, null, null, place)
    }

    override fun onSearchFavoritePlaceResult(
        place: PlaceVo,
        shouldUpdateHistoryList: Boolean
    ) {
        // Saves the place as a favorite; AddFavoriteCallback then refreshes the lists and shows
        // the banner.
        addFavoritePlaceUseCase.execute(AddFavoritePlaceUseCase.Params(place)){
            setOnSuccess(AddFavoriteCallback(this@ItineraryHomePresenter, shouldUpdateHistoryList))
        }
    }

    override fun onManageFavoritesClick() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "Homepage Favori",
                "favori_bt_modif"
            )
        )
        callback.navigateToHome(view)
    }

    /**
     * Opens the map place chooser for the clicked position.
     */
    override fun onSearchResultSelected(event: ClickOnMapEvent) {
        callback.onSearchResultClick(
            view,
            this,
            event
        )
    }

    /**
     * Opens the add-favorite screen for [place] unless it is already a favorite.
     */
    override fun onPlaceSelected(place: PlaceVo) {
        // The place id is checked as a string key under the PLACE favorite type.
        isFavoriteUseCase.execute(IsFavoriteUseCase.Params(FavoriteType.PLACE, place.id.toString())){
            setOnSuccess(FavoriteCheckCallback(this@ItineraryHomePresenter, place))
        }

    }

    override fun onBottomSheetStateChanged(newState: Int) {
        // commit() writes synchronously on the calling thread; getBottomSheetState reads this same
        // key back.
        itineraryStateSharedPreferences.edit().putInt("BottomSheetBehavior", newState).commit()
    }

    private fun loadFavoritePlaces() {
        getFavoritePlacesUseCase.execute {
            setOnSuccess(FavoritesLoadedCallback(this@ItineraryHomePresenter))
        }
    }

    private fun loadPlaceHistories() {
        getPlaceHistoriesUseCase.execute {
            setOnSuccess(PlaceHistoriesLoadedCallback(this@ItineraryHomePresenter))

        }
    }

    override fun onSosClick() {
        // The view must be a Fragment hosted by MainActivity, or null, or a cast throws; a null
        // controller skips navigation.
        val navController = ((view as Fragment?)?.activity as MainActivity?)?.getNavController()
        navController?.let {
            callback.onItineraryLoaded(it)
        }
    }

    override fun onFavoritePlaceTypeSelected(favoritePlaceType: FavoritePlaceVo.FavoritePlaceType) {
        callback.onFavoriteTypeClick(view, this, favoritePlaceType)
    }

    override fun startSearchItinerary(
        latitude: Double?,
        longitude: Double?,
        historyPlaceVo: HistoryPlaceVo?,
        favoritePlaceVo: FavoritePlaceVo?
    ) {
        // When historyPlaceVo is null the elvis branch runs and the favorite's name picks the
        // tracked event; types other than HOME and WORK track nothing.
        historyPlaceVo?.let {
            AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    "Itin\u00e9raires",
                    "itineraire_historique"
                )
            )
        } ?: favoritePlaceVo?.let {
            when(FavoritePlaceVo.FavoritePlaceType.getFavoritePlaceTypeFromName(it.name)){
                FavoritePlaceVo.FavoritePlaceType.HOME -> {
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            "Itin\u00e9raires",
                            "itineraire_maison"
                        )
                    )
                }
                FavoritePlaceVo.FavoritePlaceType.WORK -> {
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            "Itin\u00e9raires",
                            "itineraire_travail"
                        )
                    )
                }
                else -> {

                }
            }
        }
        // Navigation happens on every call, with or without a tracked event; selectedPlace is
        // always null here.
        callback.navigateToSearchItinerary(view, latitude, longitude, historyPlaceVo, favoritePlaceVo, null)
    }

    fun checkAppUpdate() {
        // The view observes the shared update flag; nothing is observed while the view is null.
        view?.observeState(availableAppUpdateSingleton.flag)
    }

    /**
     * Runs after a favorite is saved; the result value is ignored.
     */
    private class AddFavoriteCallback(private val presenter: ItineraryHomePresenter,  private val shouldUpdateHistoryList: Boolean): Function1<Any?, Unit> {
        override fun invoke(result: Any?) {
            presenter.loadFavoritePlaces()

            // True for a place-detail save and false for a home or work slot, as set by the
            // navigator's result handlers.
            if(shouldUpdateHistoryList){
                presenter.loadPlaceHistories()

            }

            presenter.view?.showFavoriteBanner(true)
        }

    }
}
