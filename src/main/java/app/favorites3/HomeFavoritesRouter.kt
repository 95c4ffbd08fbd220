package app.favorites3

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo
import com.dalsanex.rtm.ui.home.home.FavoriteEventsView
import com.dalsanex.rtm.ui.home.home.HomeMapView

import app.common.navigateIfPresent
import app.common.navigateToDeepLink

/**
 * [FavoriteListener] implementation that routes home events either to deep links
 * or to navigation directions.
 */
class HomeFavoritesRouter : FavoriteListener {

    override fun onStationClick(navController: NavController, stationWithLine: StationWithLineVo) {
        val uri = Uri.parse(
            "rtm://schedule/station/${stationWithLine.line.ref}/${stationWithLine.station.concatId}/${stationWithLine.station.direction}"
        )
        navController.navigateToDeepLink(uri)
    }

    override fun onFavoriteClick(navController: NavController, favoritePlace: FavoritePlaceVo, coordinates: LatLng?) {
        // LatLng(43.3, 5.4) adds `/43.3/5.4` after the place id. Null coordinates leave the URI
        // ending at the id.
        val coords = coordinates?.let { "/${it.latitude}/${it.longitude}" } ?: ""
        val uri = Uri.parse("rtm://itinerary/search/${favoritePlace.id}$coords")
        navController.navigateToDeepLink(uri)
    }

    override fun onMapLongClick(navController: NavController, coordinates: LatLng?) {
        // No leading slash is added here because the base path already ends in one. Null
        // coordinates leave a trailing `searchFromHome/`.
        val coords = coordinates?.let { "${it.latitude}/${it.longitude}" } ?: ""
        val uri = Uri.parse("rtm://itinerary/searchFromHome/$coords")
        navController.navigateToDeepLink(uri)
    }

    override fun onScheduleFavoriteClick(navController: NavController, favoriteSchedule: FavoriteScheduleVo) {
        val uri = Uri.parse(
            "rtm://schedule/station/${favoriteSchedule.lineRef}/${favoriteSchedule.concatId}/${favoriteSchedule.direction}"
        )
        navController.navigateToDeepLink(uri)
    }

    override fun openFavoriteManagement(view: HomeMapView?) {
        (view as Fragment?)?.let {
            val navController = it.findNavController()
            val directions = NavigationDirections.toFavoriteManagement()
            navController.navigateIfPresent(directions)
        }
    }

    override fun onPlaceSelected(navController: NavController, placeVo: PlaceVo, coordinates: LatLng?) {
        val coords = coordinates?.let { "/${it.latitude}/${it.longitude}" } ?: ""
        // The place name is encoded because it is free text that may contain slashes or spaces.
        // Latitude and longitude are inserted as they are.
        val uri = Uri.parse("rtm://itinerary/searchWithArrival/${Uri.encode(placeVo.name.get())}/${placeVo.latitude}/${placeVo.longitude}$coords")
        navController.navigateToDeepLink(uri)
    }

    override fun openSecurityHome(navController: NavController) {
        val uri = Uri.parse("rtm://security/home")
        navController.navigateToDeepLink(uri)
    }

    override fun openScheduleHome(navController: NavController) {
        val uri = Uri.parse("rtm://schedule/home/true")
        navController.navigateToDeepLink(uri)
    }

    override fun openParkingTraffic(navController: NavController, parkingName: String, trafficId: String) {
        // Only the parking name is encoded, and trafficId goes into the path unchanged.
        val uri = Uri.parse("rtm://traffic/${Uri.encode(parkingName)}/$trafficId")
        navController.navigateToDeepLink(uri)
    }

    // region Favorite place flow

    override fun onFavoriteTypeSelected(
        view: HomeMapView?,
        favoriteEventsView: FavoriteEventsView?,
        favoritePlaceType: FavoritePlaceVo.FavoritePlaceType
    ) {
        (view as Fragment?)?.let { fragment ->
            val navController = fragment.findNavController()

            // The result is read from the entry that is current before navigating, which is this
            // screen's own entry.
            val navBackStackEntry = navController.currentBackStackEntry
            val result = navBackStackEntry?.savedStateHandle

            result?.let { savedStateHandle ->
                savedStateHandle.getLiveData<PlaceVo>("search_place").removeObservers(fragment)
                savedStateHandle.getLiveData<PlaceVo>("search_place")
                    .observe(fragment) { placeVo ->
                        handlePlaceResult(favoriteEventsView, savedStateHandle, placeVo)
                    }
            }

            // The first two flags mark home and work. Any other type passes false for both, and
            // the third argument is null.
            val directions = NavigationDirections.toAddFavoritePlace(
                favoritePlaceType == FavoritePlaceVo.FavoritePlaceType.HOME,
                favoritePlaceType == FavoritePlaceVo.FavoritePlaceType.WORK,
                null
            )

            navController.navigateIfPresent(directions)
        }
    }

    // endregion

    private fun handlePlaceResult(
        view: FavoriteEventsView?,
        savedStateHandle: SavedStateHandle,
        placeVo: PlaceVo?
    ) {
        // The place goes to the events view, which adds it and reloads the list. The key is then
        // removed so the same stored result is not handled again.
        view?.onPlaceClick(placeVo!!)
        savedStateHandle.remove<PlaceVo>("search_place")
    }
}
