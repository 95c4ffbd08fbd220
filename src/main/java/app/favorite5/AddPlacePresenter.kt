/*
 * Runs the screen for choosing a place to save as a favorite, in a general mode or a home or work
 * mode. onRestoreState reads the navigation arguments into the mode flags and the preselected
 * place. With a preselected place it goes straight to showPlaceDetail. Without one it loads
 * history and favorites, and keeps them for short search queries. Places from search, the choice
 * map (through showPlaceOptions) or the device location all reach showPlaceDetail, which either
 * returns home or work places at once or offers name suggestions. Naming and saving then work on
 * the shared selectedPlace before the router hands it back.
 */
package app.favorite5

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import traffic.ui.InterstitialPresenter
import app.di2.AppModule
import app.error.AppError
import app.history.GetItineraryHistoryUseCase
import app.map.usecase.AddressGeocoder
import app.place.FavoritePlacesLoader as FavoritesLoader
import app.place3.SearchPlacesUseCase
import app.res.ResourceIdsDelta
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import java.util.concurrent.atomic.AtomicReference
import org.kodein.di.instance

class AddPlacePresenter(
        private val context: Context,
        view: AddFavoritePlaceFragmentView,
        private val router: AddFavoriteRouter,
        private val getPlaceHistoriesUseCase: GetItineraryHistoryUseCase,
        private val getAddressFromLocationUseCase: AddressGeocoder
) : InterstitialPresenter<AddFavoritePlaceFragmentView>(view), AddFavoritePlaceView {

    /**
     * Cached results of the history and favorites loads, null until each load succeeds;
     * onSearchQueryChanged shows them again for short queries.
     */
    private var historyPlaces: List<HistoryPlaceVo>? = null
    private var favoritePlaces: List<FavoritePlaceVo>? = null

    private val getFavoritePlaceUseCase: FavoritesLoader by AppModule.di.instance()

    private val searchPlacesUseCase: SearchPlacesUseCase by AppModule.di.instance()

    /**
     * Mode flags, set only from the navigation arguments in onRestoreState; if both are true, the
     * home handling wins in resolveFavoriteName and in the title.
     */
    private var isHome: Boolean = false
    private var isWork: Boolean = false
    /**
     * The place being edited, shared by the naming, saving and back-navigation methods; it comes
     * from the arguments or from showPlaceDetail.
     */
    private var selectedPlace: PlaceVo? = null

    /**
     * Counts at most 2, because each finder returns only its first match: a list with two HOME
     * entries and one WORK entry gives 2.
     */
    private fun countFavoriteSlots(list: List<FavoritePlaceVo>): Int {
        var reserved = 0
        if (findHomePlace(list) != null) {
            reserved += 1
        }
        if (findWorkPlace(list) != null) {
            reserved += 1
        }
        return reserved
    }

    /**
     * Ignores the given name in home or work mode and returns the fixed key for that mode, so the
     * stored name identifies the slot rather than the address.
     */
    private fun resolveFavoriteName(name: String?): String? {
        var resolved = name
        if (isHome) {
            resolved = "com.dalsanex.rtm.place.home"
        } else if (isWork) {
            resolved = "com.dalsanex.rtm.place.work"
        }
        return resolved
    }

    private fun findHomePlace(list: List<FavoritePlaceVo>): FavoritePlaceVo? {
        for (vo in list) {
            if (FavoritePlaceVo.FavoritePlaceType.Companion.getFavoritePlaceTypeFromName(vo.name) == FavoritePlaceVo.FavoritePlaceType.HOME) {
                return vo
            }
        }
        return null
    }

    private fun findWorkPlace(list: List<FavoritePlaceVo>): FavoritePlaceVo? {
        for (vo in list) {
            if (FavoritePlaceVo.FavoritePlaceType.Companion.getFavoritePlaceTypeFromName(vo.name) == FavoritePlaceVo.FavoritePlaceType.WORK) {
                return vo
            }
        }
        return null
    }

    /**
     * Records the place before branching, so that later saveSelectedPlace or setPlaceName calls
     * act on it.
     */
    override fun showPlaceDetail(place: PlaceVo) {
        selectedPlace = place
        if (isHome || isWork) {
            // The name is rewritten through the place's AtomicReference, so the same object is
            // changed and returned.
            place.name.set(resolveFavoriteName(place.name.get()))
            callback.returnPlace(view, place)
        } else {
            AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "itineraires_ajout_lieu_definition"))
            // Suggests the home key, the work key and the place's current name, in that order.
            view?.showSuggestions(listOf("com.dalsanex.rtm.place.home", "com.dalsanex.rtm.place.work", place.name.get()))
        }
    }

    override val callback: AddFavoriteRouter
        get() = router

    override fun showPlaceOptions(place: PlaceVo) {
        // Saving is offered only in the general mode; in home or work mode the following
        // showPlaceDetail call returns the place directly.
        view?.setSaveEnabled(!isWork && ! isHome)
        showPlaceDetail(place)
    }

    override fun onRestoreState(bundle: Bundle?) {

        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "itineraires_ajout_lieu_choix"))

        // With a null bundle the flags keep their previous values and no title is shown.
        bundle?.let {
            val safeArgs = AddFavoritePlaceFragmentArgs.fromBundle(it)
            isHome = safeArgs.isHome
            isWork = safeArgs.isWork
            selectedPlace = safeArgs.place
            // Title precedence: home, then work, then the generic add-place title.
            view?.showTitle(context.getString(
                    if (isHome) ResourceIdsDelta.add_home_title
                    else if (isWork) ResourceIdsDelta.add_work_title
                    else ResourceIdsDelta.add_place_title
            ))
        }

        selectedPlace?.let {
            showPlaceDetail(it)
        } ?: run {

            // The two loads are started one after the other and may finish in any order; each only
            // updates its own cache and list.
            getPlaceHistoriesUseCase.execute {
                onSuccess {
                    historyPlaces = it
                    view?.showHistory(historyPlaces)
                }
            }

            getFavoritePlaceUseCase.execute {
                onSuccess {
                    favoritePlaces = it
                    view?.showFavorites(favoritePlaces)
                }
            }

        }
    }

    override fun clear() {
        view?.clearSearchText()
    }

    override fun saveSelectedPlace() {
        if (selectedPlace != null) {
            getFavoritePlaceUseCase.execute {
                // Example: 15 favorites including home and work count as 13, so the maximum is
                // shown instead of opening the place.
                onSuccess {
                    // Home and work places don't count towards the limit of 13 favorites
                    if (it.size - countFavoriteSlots(it) >= 13) {
                        // Nothing is returned to the router here, so the screen stays open.
                        view?.showMaxFavoritesReached()
                    } else {
                        selectedPlace?.let { place -> callback.returnPlace(view, place) }
                    }
                }
                onCancelled {

                }
                onError {

                }
            }
        }
    }

    /**
     * Unlike setPlaceName, this sets the message as given, even when it is empty, and then returns
     * the place at once.
     */
    override fun saveWithName(message: String) {
        selectedPlace?.apply {
            name.set(message)
            callback.returnPlace(view, this)
        }
    }

    override fun onSearchQueryChanged(title: String) {
        // Example: "ab" shows the cached lists again, which may still be null; "abc" starts a
        // search with the text and the fixed null and false parameters.
        if (title.length < 3) {
            view?.showHistory(historyPlaces)
            view?.showFavorites(favoritePlaces)
        } else {
            searchPlacesUseCase.execute(SearchPlacesUseCase.Params(title, null, false)) {
                onSuccess {
                    view?.showPlaces(it)
                }
            }
        }
    }

    override fun setPlaceName(message: String) {
        selectedPlace?.let {
            val resolvedMessage = if (message.isEmpty()) {
                // An empty name falls back to the first 12 characters of the address: "12 rue de
                // la Paix" becomes "12 rue de la"; with no address it becomes an empty string.
                it.address?.take(12).orEmpty()
            } else {
                message
            }
            it.name.set(resolvedMessage)
        }
    }

    override fun manageFavorites() {
        callback.openFavoriteManager(view)
    }

    override fun openChoiceMap() {
        callback.openChoiceMap(view, this)
    }

    /**
     * The request code is ignored. Only the permission decides whether the position is used.
     */
    override fun onPermissionGranted(number: Int) {
        if (view?.isLocationReady() == true) {
            selectMyPosition()
        }
    }

    override fun onBackPressed() {
        // Reopens the search with the selected place's name, or null when nothing is selected.
        view?.showPlaceSearch(selectedPlace?.name?.get())
    }

    @SuppressLint("MissingPermission")
    override fun selectMyPosition() {
        // When location is not ready, the else branch asks the view to handle the GPS state
        // instead of reading a position.
        if (view?.isLocationReady() == true) {
            (view as Fragment).activity?.let { activity ->
                val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

                if (!view!!.isLocationReady()) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("selectMyPosition"))
                    return
                }

                // The last location can be null when no fix is cached. In that case showNoResultToast
                // is called instead of geocoding.
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    if (location != null) {
                        // The fix's coordinates are turned into an address, and the first address
                        // line feeds both name and address.
                        getAddressFromLocationUseCase.execute(AddressGeocoder.Params(position = LatLng(location.latitude, location.longitude))) {
                            onSuccess {
                                // A new place has no stored id yet, so it starts with an empty
                                // reference.
                                val id = AtomicReference<Long>(null)
                                // The text ", France" is removed from the address line, and the
                                // result goes through the same detail path as a searched place.
                                showPlaceDetail(PlaceVo(
                                        id = id,
                                        address = it.getAddressLine(0).replace(", France", ""),
                                        name = AtomicReference(it.getAddressLine(0).replace(", France", "")),
                                        latitude = it.latitude,
                                        longitude = it.longitude,
                                        poiId = null,
                                        type = PlaceVo.Type.ADDRESS
                                ))
                            }
                            onError {
                                // Only a NoResult cause gives the toast; any other error shows the
                                // error dialog.
                                if (it.cause is AppError.NoResult) {
                                    view!!.showNoResultToast()
                                } else {
                                    view!!.showErrorDialog()
                                }
                            }
                        }
                    } else {
                        view!!.showNoResultToast()
                    }
                }
            }
        } else {
            (view as? AddFavoritePlaceFragmentView)?.onGpsStateChanged(true, 1)
        }
    }

}
