/*
 * Routes the itinerary home screen to its destinations through the Navigation component, finding
 * the NavController from the view, which must be a Fragment or null (null does nothing). Screens
 * that return a place do so through the current back stack entry's SavedStateHandle: before
 * navigating, the navigator observes the "search_place" or "itinerary_place" LiveData with the
 * fragment as lifecycle owner. The matching handler then forwards the returned place to the given
 * ItinerarySearchView and removes the key. The add-favorite flows end in
 * onSearchFavoritePlaceResult, flagged true for a place detail and false for a home or work slot,
 * while the map chooser ends in onPlaceSearchResult with the original click event.
 */
package com.dalsanex.rtm.ui.itinerary.home

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.common.navigateIfPresent
import app.common.navigateToDeepLink
import app.filter.ClickOnMapEvent
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.itinerary3.ItineraryHomeView
import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomeView as ItineraryHomeCallback

/**
 * Navigator that should know how to navigate through different Navigation Components that might
 * run in some environments
 *
 *
 */
class ItineraryHomeNavigator: ItineraryHomeCallback {
    /**
     * Opens the place search with whichever start data is given; every argument may be null and is
     * passed through unchanged.
     */
    override fun navigateToSearchItinerary(
        view: ItineraryHomeView?,
        latitude: Double?,
        longitude: Double?,
        historyPlaceVo: HistoryPlaceVo?,
        favoritePlaceVo: FavoritePlaceVo?,
        selectedPlace: PlaceVo?
    ) {

        (view as Fragment?)?.let { fragment ->
            NavHostFragment.findNavController(fragment)?.let { navController ->
                val action = ItineraryHomeDirections.actionItineraryHomeToSearchPlaceWithPosition(
                    latitude,
                    longitude,
                    historyPlaceVo,
                    favoritePlaceVo,
                    selectedPlace
                )

                navController.navigateIfPresent(action)
            }
        }

    }

    override fun onItineraryLoaded(navController: NavController) {
        // Uses the given controller rather than one found from a fragment, and navigates it to a
        // fixed deep link.
        val deepLinkHome = Uri.parse("rtm://security/home")!!
        navController.navigateToDeepLink(deepLinkHome)
    }

    override fun navigateToHome(view: ItineraryHomeView?) {
        (view as Fragment?)?.let { fragment ->
            val navController = NavHostFragment.findNavController(fragment)
            // Opens the favorites manager with the PLACE favorite type passed as its enum ordinal,
            // so reordering FavoriteType changes the value the destination receives.
            val action = ItineraryHomeDirections.toFavManager().setFavType(FavoriteType.PLACE.ordinal)
            navController.navigateIfPresent(action)
        }
    }

    private fun handleSearchPlaceResult(
        navigationHost: ItinerarySearchView?,
        savedState: SavedStateHandle,
        historyPlacePersistable: PlaceVo?
    ) {
        // Passes true so the presenter also reloads histories after saving; a null result makes
        // the !! throw. Removing the key afterwards clears the stored result so it is not handled
        // again.
        navigationHost?.onSearchFavoritePlaceResult(historyPlacePersistable!!, true)
        savedState.remove<PlaceVo>("search_place")
    }


    override fun onPlaceDetailClick(
        view: ItineraryHomeView?,
        navigationHost: ItinerarySearchView?,
        place: PlaceVo
    ) {
        (view as Fragment?)?.let { fragment ->
            val navController = NavHostFragment.findNavController(fragment)
            // Results are read from the entry that is current before navigating, so the returned
            // place must be written into this entry's "search_place" key.
            val entry = navController.currentBackStackEntry
            entry?.savedStateHandle?.let { savedState ->
                val searchPlaceResult = savedState.getLiveData<PlaceVo>("search_place")
                // Drops observers left by an earlier call so each click leaves one observer on
                // this fragment.
                searchPlaceResult.removeObservers(fragment)
                searchPlaceResult
                    .observe(fragment) {
                        handleSearchPlaceResult(navigationHost, savedState, it)
                    }

            }
            // Both favorite-slot flags are false and the clicked place is handed to the
            // add-favorite screen.
            val action = ItineraryHomeDirections.actionItineraryFragmentToAddFavoritePlaceFragment(false, false, place)
            navController.navigateIfPresent(action)
        }
    }

    private fun handleItineraryPlaceResult(
        navigationHost: ItinerarySearchView?,
        historyPlacePersistable: PlaceVo?,
        event: ClickOnMapEvent,
        savedState: SavedStateHandle
    ) {
        // Hands the chosen place and the original map click event to the host; a null place makes
        // the !! throw.
        navigationHost?.onPlaceSearchResult (historyPlacePersistable!!,
            event)
        savedState.remove<PlaceVo>("itinerary_place")
    }
    override fun onSearchResultClick(view: ItineraryHomeView?, navigationHost: ItinerarySearchView?,
                                     event: ClickOnMapEvent) {
        (view as Fragment?)?.let { fragment ->
            val navController = NavHostFragment.findNavController(fragment)
            val entry = navController.currentBackStackEntry
            entry?.savedStateHandle?.let { savedState ->
                savedState.remove<PlaceVo>("itinerary_place")
                savedState.getLiveData<PlaceVo>("itinerary_place")
                    .observe(fragment) {
                        handleItineraryPlaceResult(
                            navigationHost,
                            it,
                            event,
                            savedState
                        )
                    }

            }
            // Opens the map chooser; its result arrives through the "itinerary_place" observer set
            // up above.
            val action = ItineraryHomeDirections.actionItineraryFragmentToItineraryChoiceMapFragment()
            navController.navigateIfPresent(action)
        }
    }

    override fun onFavoriteTypeClick(
        view: ItineraryHomeView?,
        navigationHost: ItinerarySearchView?,
        favoritePlaceType: FavoritePlaceVo.FavoritePlaceType
    ) {
        (view as Fragment?)?.let { fragment ->
            val navController = NavHostFragment.findNavController(fragment)
            val entry = navController.currentBackStackEntry
            entry?.savedStateHandle?.let { savedState ->
                val searchPlaceResult = savedState.getLiveData<PlaceVo>("search_place")
                searchPlaceResult.removeObservers(fragment)
                searchPlaceResult
                    .observe(fragment) {
                        handleFavoritePlaceResult(navigationHost, savedState, it)
                    }

            }
            // The first flag is true only for HOME and the second only for WORK; any other type
            // sets both false, and no place is passed.
            val action = ItineraryHomeDirections.actionItineraryFragmentToAddFavoritePlaceFragment(
                favoritePlaceType == FavoritePlaceVo.FavoritePlaceType.HOME,
                favoritePlaceType == FavoritePlaceVo.FavoritePlaceType.WORK,
                null
            )
            navController.navigateIfPresent(action)
        }
    }

    private fun handleFavoritePlaceResult(
        navigationHost: ItinerarySearchView?,
        savedState: SavedStateHandle,
        historyPlacePersistable: PlaceVo?
    ) {
        // Passes false, so after the favorite is saved the presenter reloads favorites but not
        // histories.
        navigationHost?.onSearchFavoritePlaceResult(historyPlacePersistable!!, false)
        savedState.remove<PlaceVo>("search_place")

    }
}
