/*
 * Drives the home map screen by handing almost all map state to a HomePresenter (homeDelegate) and
 * all favorite loading to a HomeFavoritesPresenter (favoritesRouter). It turns user events into
 * HomeSection changes: back presses, marker taps, filter choices, map load and tab clicks. The
 * getters and setters here are thin accessors over homeDelegate fields, often under other names,
 * so the methods share state only through them. onStateChanged moves between the favorites refresh
 * and the schedule refresh timer. stop cancels every held use case. The bottom-sheet state is kept
 * in SharedPreferences, and the saved Bundle is applied only on the first restore.
 */
package com.dalsanex.rtm.ui.home.home

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import usecase.dravetor.GetDravetorVehicleUseCase
import app.filter.FilterSelectedEvent
import app.filter.FilterTypeChangedEvent
import app.filter.MapCenterChangedEvent
import app.filter.MarkerClickEvent
import app.filter.ParkingTrafficEvent
import app.filter.PlaceSelectedEvent
import app.favorites3.FavoriteListener
import app.favorites3.HomeFavoritesPresenter
import app.keys.MapMarkers
import app.map.station.MapStationsUseCase
import app.map.usecase.GetDistanceToMarkerUseCase
import app.map.usecase.NearbyMarkerFilter
import app.map.usecase.ShortDistanceMarkerFilter
import app.map2.MapLayersViewModel
import app.passage2.FavoritePassagesLoader
import app.passage2.GetPassagesUseCase
import app.viewstate.VisibilityViewModel
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import traffic.ui.InterstitialPresenter
import java.util.ArrayList
import java.util.Timer

/**
 * Both delegates are built from the constructor arguments. The use cases are also kept as fields
 * so that stop and resetFilterState can cancel them directly.
 */
class HomePresenter2(
    view: HomeMapView, router: FavoriteListener,
    getFavoriteSchedulesAndPassagesUseCase: FavoritePassagesLoader,
    getMarkerDistanceUseCase: GetDistanceToMarkerUseCase,
    filterMarkersAroundAPositionUseCase: NearbyMarkerFilter,
    filterMarkersAroundMyPositionUseCase: ShortDistanceMarkerFilter,
    searchStationWithLineFromMapStationUseCase: MapStationsUseCase,
    getPassagesUseCase: GetPassagesUseCase, poiSingleton: MapLayersViewModel,
    availableAppUpdateSingleton: VisibilityViewModel,
    getDravetorVehicleUseCase: GetDravetorVehicleUseCase,
    homeStateSharedPreferences: SharedPreferences,
    alertSharedPreferences: SharedPreferences
) :
    InterstitialPresenter<HomeMapView>(view), MapEventsView, HomeView {

    /**
     * Loads favorite places, parkings, schedules and passages. refreshRouter calls it in a fixed
     * order.
     */
    private val favoritesRouter: HomeFavoritesPresenter =
        HomeFavoritesPresenter(view, router, getFavoriteSchedulesAndPassagesUseCase)

    /**
     * Owns the camera, filter, selection and marker state. setProcessing and setMapBusy both write
     * its isMoving field, which isDetailsShown reads back.
     */
    private val homeDelegate: HomePresenter = HomePresenter(
        view, router, filterMarkersAroundAPositionUseCase,
        searchStationWithLineFromMapStationUseCase, getPassagesUseCase,
        getDravetorVehicleUseCase, filterMarkersAroundMyPositionUseCase, poiSingleton
    )

    private val router: FavoriteListener = router
    private val favoriteSchedulesAndPassagesUseCase = getFavoriteSchedulesAndPassagesUseCase
    private val markerDistanceUseCase = getMarkerDistanceUseCase
    private val filterMarkersAroundPositionUseCase = filterMarkersAroundAPositionUseCase
    private val filterMarkersAroundMyPositionUseCase = filterMarkersAroundMyPositionUseCase
    private val searchStationWithTripUseCase = searchStationWithLineFromMapStationUseCase
    private val passagesUseCase = getPassagesUseCase
    private val poiSingleton = poiSingleton
    private val availableAppUpdateSingleton = availableAppUpdateSingleton
    private val getDravetorVehicleUseCase = getDravetorVehicleUseCase
    /**
     * Stays null until onRestoreState first receives a non-null Bundle, then blocks every later
     * restore.
     */
    private var savedState: Bundle? = null
    private val homeStatePreferences = homeStateSharedPreferences
    private val alertPreferences = alertSharedPreferences

    fun getCurrentBounds(): LatLngBounds? = homeDelegate.currentBounds

    fun getCurrentLocation(): LatLng? = homeDelegate.cameraTarget

    fun getCurrentZoom(): Float? = homeDelegate.zoom

    fun getCurrentFilter(): FilterType? = homeDelegate.filterType

    fun getSelectedMarker(): MapMarkerVo? = homeDelegate.currentMarker

    fun getMarkerList(): ArrayList<Pair<Float, Any>> = homeDelegate.displayedIds

    override fun getCurrentSection(): HomeSection = homeDelegate.getCurrentSection()

    fun getLastLocation(): LatLng? = homeDelegate.currentPosition

    /**
     * Returns STATE_HALF_EXPANDED until onBottomSheetStateChanged has stored a state under the same key.
     */
    override fun getBottomSheetState(): Int =
        homeStatePreferences.getInt("BottomSheetBehavior", BottomSheetBehavior.STATE_HALF_EXPANDED)

    /**
     * True after onMarkerClick or applyFilter marks the map busy, because both paths set isMoving.
     */
    fun isDetailsShown(): Boolean = homeDelegate.isMoving

    fun isFilterActive(): Boolean = homeDelegate.filterApplied

    /**
     * Reads homeDelegate.isFirstLoad. updateAroundMeState picks the Filtered section when this is
     * false.
     */
    fun isSearchActive(): Boolean = homeDelegate.isFirstLoad

    /**
     * Reads keepZoomAfterClick, which setSheetExpanded writes. While it is true, onMarkerClick
     * skips tracking, the section change and the selection.
     */
    fun isAroundMeOpen(): Boolean = homeDelegate.keepZoomAfterClick

    fun isAroundMe(): Boolean = homeDelegate.isLocationEnabled

    /**
     * Reads the same filterType field as getCurrentFilter. setCurrentFilter writes
     * pendingFilterType instead, so neither getter sees that value.
     */
    fun getFilterType(): FilterType? = homeDelegate.filterType

    fun getRefreshTimer(): Timer? = homeDelegate.scheduleTimer

    /**
     * Always the router passed at construction. Navigation calls use callback?, but this value is
     * non-null.
     */
    override val callback: FavoriteListener get() = router

    fun setUserLocation(latLng: LatLng?) { homeDelegate.cameraTarget = latLng }

    fun setZoom(zoom: Float?) { homeDelegate.zoom = zoom }

    fun setBounds(latLngBounds: LatLngBounds?) { homeDelegate.currentBounds = latLngBounds }

    fun setProcessing(processing: Boolean) { homeDelegate.isMoving = processing }

    /**
     * Writes keepZoomAfterClick, the flag read by isAroundMeOpen.
     */
    fun setSheetExpanded(sheetExpanded: Boolean) { homeDelegate.keepZoomAfterClick = sheetExpanded }

    fun setMarkersVisible(markersVisible: Boolean) {
        homeDelegate.isParkingSelection = markersVisible }

    /**
     * Writes filterApplied, the flag read by isFilterActive.
     */
    fun setFromFavorite(fromFavorite: Boolean) { homeDelegate.filterApplied = fromFavorite }

    fun setAroundMeMode(aroundMeMode: Boolean) { homeDelegate.isLocationEnabled = aroundMeMode }

    fun setSelectedIdentifier(identifier: String?) { homeDelegate.selectedId = identifier }

    fun setFilterType(filter: FilterType?) {
        homeDelegate.filterType = filter
    }

    /**
     * Writes restoreSelection. onMapLoaded sets it to true, and updateAroundMeState resets it to
     * false.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        homeDelegate.restoreSelection = isRefreshing
    }

    /**
     * Only routes to homeDelegate.setMode. showSection is the interface entry for the same call.
     */
    fun setState(mode: HomeSection) = homeDelegate.setMode(mode)

    override fun showSection(section: HomeSection) = setState(section)

    fun setSelectedMarker(selectedMarker: MapMarkerVo?) {
        homeDelegate.currentMarker = selectedMarker
    }

    fun setMapBusy(mapBusy: Boolean) { homeDelegate.isMoving = mapBusy }

    /**
     * Sets only the pending filter. The active filter read by getCurrentFilter changes only
     * through setFilterType.
     */
    fun setCurrentFilter(currentFilter: FilterType?) {
        homeDelegate.pendingFilterType = currentFilter
    }

    fun startAroundMe() = homeDelegate.startAroundMe()

    fun startRefresh() {
        homeDelegate.startScheduleRefresh()
    }

    /**
     * Cancels the favorites refresh, then each held use case, then the schedule timer. The ?.
     * skips the timer when homeDelegate holds none.
     */
    override fun stop() {
        cancelRouter()
        favoriteSchedulesAndPassagesUseCase.cancelRunning()
        markerDistanceUseCase.cancelRunning()
        filterMarkersAroundPositionUseCase.cancelRunning()
        filterMarkersAroundMyPositionUseCase.cancelRunning()
        searchStationWithTripUseCase.cancelRunning()
        passagesUseCase.cancelRunning()
        getDravetorVehicleUseCase.cancelRunning()
        getRefreshTimer()?.cancel()
    }

    fun startRouter() {
        favoritesRouter.loadFavoriteSchedules()
        favoritesRouter.loadFavoriteSchedulesAndPassages()
    }

    fun resetRouter() {
        favoritesRouter.loadFavoriteParkings()
    }

    fun clearRouter() {
        favoritesRouter.cancelRefresh()
    }

    /**
     * Makes the same call as clearRouter.
     */
    fun cancelRouter() {
        favoritesRouter.cancelRefresh()
    }

    fun initCallbacks() {
        favoritesRouter.loadFavoritePlaces()
    }

    override fun onOpenAroundMe() {
        startAroundMe()
    }

    /**
     * Cancels any running favorites refresh before reloading places, parkings, schedules and
     * schedules with passages.
     */
    private fun refreshRouter() {
        clearRouter()
        initCallbacks()
        resetRouter()
        startRouter()
    }

    // region Start state logic

    fun showHomeContent() {
        // Hands the flag of availableAppUpdateSingleton to the view for observation.
        view?.observeLoadingState(availableAppUpdateSingleton.flag)
    }

    // endregion


    // region onConfigurationChange logic

    override fun onRestoreState(savedState: Bundle?) {
        // Rebuild the favorite lists
        refreshRouter()

        showHomeContent()

        // The screen event follows around-me mode. Only the around-me path also rebuilds the
        // selection and padding state.
        if (isAroundMe()) {

            AnalyticsManager.getInstance().track(
                TrackingEvent.ScreenEvent(
                    hostActivity,
                    "autourdemoi"
                )
            )

            updateAroundMeState()

        } else {

            AnalyticsManager.getInstance().track(
                TrackingEvent.ScreenEvent(
                    hostActivity,
                    "favoris"
                )
            )

        }

        // Restore filter, position and zoom from the saved state, only once
        if (this.savedState == null && savedState != null) {
            // A missing key gives -1. A null result from fromId skips the filter and position
            // restore, but the around-me check below still runs.
            val filterType = savedState.getInt("filterTypeId", -1)
            val filterTypeVo = FilterType.fromId(filterType)
            if (filterTypeVo != null) {
                setFilterType(filterTypeVo)
                val latitude =
                    savedState.getString("latitude", "0.0")!!.toDouble()
                val longitude =
                    savedState.getString("longitude", "0.0")!!.toDouble()

                val latLng = LatLng(latitude, longitude)
                // Either coordinate at exactly 0.0 counts as missing. For example, (43.3, 0.0) is
                // dropped, so no location, zoom or bounds are set.
                if (latLng.latitude != 0.0 && latLng.longitude != 0.0) {
                    setUserLocation(latLng)
                    // A missing or "0" zoom gives 17.0f. A stored "14.5" gives 14.5f.
                    val zoom: Float = if (savedState.getString("zoom", "0") != "0") {
                        savedState.getString("zoom", "0")!!
                            .toFloat()
                    } else {
                        17.0f
                    }
                    setZoom(zoom)
                    // Only accepted coordinates set the bounds.
                    setBounds(MapMarkers.boundsAround(latLng, 200))
                }
            }
            // Only a stored Boolean true matches. A missing key yields null, so around-me mode is
            // not started.
            if (savedState["aroundMeMode"] == true) {
                startAroundMe()
            }
            // Keeping the Bundle makes later restores skip this block, even when they receive a
            // different Bundle.
            this.savedState = savedState
        }
    }

    private fun updateAroundMeState() {
        // 1. Reset fields
        setRefreshing(false)

        // 2. Reset state variables
        val selectedMarker = getSelectedMarker()
        // The first matching case wins. A parking selection gives MarkerDetails, and its
        // identifier and filter flag are kept. Any other selection gives StationDetails. No
        // selection with isFirstLoad false gives Filtered. Otherwise, stored bounds give AroundMe.
        // With none of these, mapOrigin stays null and the padding is left alone.
        var mapOrigin: HomeSection? = null
        when {
            selectedMarker != null && getSelectedMarker() is MapParkingVo -> {
                setSelectedIdentifier(getSelectedMarker()?.identifier)
                setFromFavorite(true)
                setSheetExpanded(false)
                mapOrigin = HomeSection.MarkerDetails
            }
            getSelectedMarker() != null -> {
                setSheetExpanded(false)
                mapOrigin = HomeSection.StationDetails
            }
            !isSearchActive() -> {
                mapOrigin = HomeSection.Filtered
            }
            getCurrentBounds() != null -> {
                mapOrigin = HomeSection.AroundMe
            }
        }

        // 3. Reset map settings
        if (mapOrigin != null) {
            view?.updatePadding(
                HomeSection.Favorites,
                mapOrigin
            )
        }

        // The clustered markers are redrawn from displayedIds whatever section was chosen.
        view?.showClusterMarkers(getMarkerList())
    }

    // endregion

    // region User interaction

    override fun onBottomSheetStateChanged(state: Int) {
        // apply() updates memory at once and writes to disk in the background, so getBottomSheetState
        // sees the new state immediately.
        homeStatePreferences.edit().putInt("BottomSheetBehavior", state).apply()
    }

    /**
     * Returns to Filtered when the filter flag is set, and otherwise to AroundMe. The map is
     * cleared only in the second case. All markers from poiSingleton are then redrawn unfiltered.
     * Nothing is redrawn while its value is null.
     */
    override fun onMarkerUnselected() {
        setState(
            if (isFilterActive()) HomeSection.Filtered else HomeSection.AroundMe
        )
        if (!isFilterActive()) {
            view?.clearMap()
        }
        setSheetExpanded(false)
        setSelectedMarker(null)
        val markersList = poiSingleton.markers.value
        if (markersList != null) {
            showMapMarkers(markersList)
        }
    }

    override fun onAddFavoriteParkingClick() {

        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                category = "Homepage Mes parkings",
                label = "homepage_parkings_ajout"
            )
        )

        // Sets around-me mode and the parking filter before applyFilter, which returns at once
        // without a current filter.
        setAroundMeMode(true)
        setFilterType(FilterType.PARKING)

        applyFilter()
    }

    /**
     * Three cases: details shown, filter active, or otherwise back to favorites. The
     * filter-applied and sheet-expanded flags are cleared in all of them (so the next marker tap
     * opens its card), and nothing is redrawn while poiSingleton has no markers.
     */
    override fun onBackPressed() {
        // Captured before setFromFavorite(false) clears the flag, so the branches below test the
        // state before the back press.
        val filterActive = isFilterActive()
        setFromFavorite(false)
        setSheetExpanded(false)
        val markersList: List<MapMarkerVo>?
        if (isDetailsShown()) {
            // The details close: markers reload again (showMapMarkers ignores them while busy).
            setProcessing(false)
            // Removes the tapped-marker highlight before the section changes.
            view?.removeClickedMarker(true)
            if (filterActive) {
                setState(HomeSection.Filtered)
                setMarkersVisible(false)
                markersList = poiSingleton.markers.value
                if (markersList != null) {
                    val favorites = ArrayList<MapMarkerVo>()
                    for (item in markersList) {
                        // Matches against getFilterType(), the selected filter, not the pending
                        // one.
                        if (item.filterType == getFilterType()) {
                            favorites.add(item)
                        }
                    }
                    showMapMarkers(favorites)
                }
                // The filtered list is already shown, so the return skips the unfiltered redraw at
                // the end.
                return
            } else {
                // With the details closed and no filter, the full marker list is redrawn below.
                setState(HomeSection.AroundMe)
                setMarkersVisible(true)
                markersList = poiSingleton.markers.value
                if (markersList == null) return

            }
        } else if (filterActive) {
            // Leaves the filter: clears the active and pending filters, the busy flag and the map,
            // then redraws all markers.
            setState(HomeSection.AroundMe)
            if (getCurrentFilter() != null) {
                setFilterType(null)
            }
            setProcessing(false)
            setCurrentFilter(null)
            setMarkersVisible(true)
            view?.clearMap()
            markersList = poiSingleton.markers.value
            if (markersList == null) return

        } else {
            // With no details and no filter, the screen goes back to favorites. Filter use cases
            // are cancelled and the favorite lists are reloaded.
            if (getCurrentFilter() != null) {
                setFilterType(null)
            }
            setState(HomeSection.Favorites)
            resetFilterState()
            refreshRouter()
            markersList = poiSingleton.markers.value
            if (markersList == null) return
        }

        // Reached only with a non-null list, since each branch returns early on null.
        showMapMarkers(markersList)
    }

    override fun refreshFavorites() {
        favoritesRouter.refreshFavorites()
    }

    // region Favorites methods

    override fun onPlaceSheetDismissed() {
        favoritesRouter.onPlaceSheetDismissed()
    }

    override fun onPlaceClick(place: PlaceVo) {
        favoritesRouter.onPlaceClick(place)
    }

    override fun onFavoritePlaceClick(favoritePlace: FavoritePlaceVo, latLng: LatLng?) {
        favoritesRouter.onFavoritePlaceClick(favoritePlace, latLng)
    }

    override fun onFavoritePlaceTypeClick(favoritePlaceType: FavoritePlaceVo.FavoritePlaceType) {
        favoritesRouter.onFavoritePlaceTypeClick(favoritePlaceType)
    }

    override fun onMyLocationClick() {
        favoritesRouter.onMyLocationClick()
    }

    override fun onFavoriteScheduleClick(favoriteSchedule: FavoriteScheduleVo) {
        favoritesRouter.onFavoriteScheduleClick(favoriteSchedule)
    }

    override fun onFavoriteParkingClick(favoriteParking: FavoriteParkingVo) {

        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                category = "Homepage Mes parkings",
                label = "homepage_parkings_consult"
            )
        )

        // Sets the filter flag so that onMarkerUnselected later keeps the Filtered section. A null
        // zoom in centerOnRedirect leaves the zoom to the view.
        setFromFavorite(true)
        setState(HomeSection.MarkerDetails)
        view?.centerOnRedirect(
            FilterType.PARKING,
            LatLng(
                favoriteParking.latitude,
                favoriteParking.longitude
            ), null
        )

        // Looks up the parking by parkingCode in poiSingleton.parkings and uses the first match.
        // When no parking matches, only the camera moves.
        val markersList = poiSingleton.parkings
        val parking = markersList.find { it.parkingCode == favoriteParking.parkingCode }
        if (parking != null) {
            // Replays a normal marker tap: tracking, selection and the distance request, followed
            // by the details card.
            onMarkerClick(MarkerClickEvent(parking))
            view?.showMarkerDetails(parking)
        }
    }

    /**
     * A navController exists only when the view is a Fragment inside MainActivity. Otherwise, the
     * event is dropped.
     */
    override fun onGoToEvent(event: PlaceSelectedEvent, latLng: LatLng?) {

        val navController =
            (view as? Fragment)?.activity?.let { (it as? MainActivity)?.navController }

        navController?.let {
            // Search results are cleared only once the map reports ready. Navigation proceeds
            // either way.
            if (view.isMapReady()) {
                view.clearSearchResults()
            }
            callback?.onPlaceSelected(it, event.placeVo, latLng)
        }

    }

    /**
     * Follows the same navController lookup and search clearing as onGoToEvent, then opens parking
     * traffic.
     */
    override fun onGoToTrafficEvent(event: ParkingTrafficEvent) {
        (view as? Fragment)?.activity?.let { (it as? MainActivity)?.navController }?.let {
            if (view.isMapReady()) {
                view.clearSearchResults()
            }
            callback?.openParkingTraffic(it, event.parkingName, event.trafficId)
        }
    }

    /**
     * Follows the same lookup pattern and passes the pressed position, which may be null, to the
     * router.
     */
    override fun onMapLongClick(latLng: LatLng?) {
        (view as? Fragment)?.activity?.let { (it as? MainActivity)?.navController }?.let {
            if (view.isMapReady()) {
                view.clearSearchResults()
            }
            callback?.onMapLongClick(it, latLng)
        }
    }

    // endregion

    // region Map methods

    override fun onMapReady() {
        homeDelegate.onMapReady()
    }

    /**
     * Opens the security home through the host activity's navController. Nothing happens when no
     * navController is found.
     */
    override fun onSosClick() {
        ((view as Fragment?)?.activity as MainActivity?)?.navController?.let {
            callback?.openSecurityHome(it)
        }
    }

    override fun onMapClick(position: LatLng) {
        homeDelegate.onMapClick(position)
    }

    override fun onMapStateChanged(event: MapCenterChangedEvent) {
        homeDelegate.onMapStateChanged(event)
    }

    override fun showMapMarkers(pois: List<MapMarkerVo>) {
        homeDelegate.showMapMarkers(pois)
    }

    override fun clearMarkers() {
        homeDelegate.clearMarkers()
    }

    /**
     * Takes the filter and position from the event. The private applyFilter is then called with
     * the LEVEL_THREE zoom instead of the stored zoom.
     */
    override fun onFilterSelected(event: FilterSelectedEvent) {
        setFilterType(event.filterType)
        setUserLocation(event.latLng)
        view?.removeClickedMarker(true)
        setSheetExpanded(false)

        if (view?.isMapReady() == true) {
            view.clearSearchResults()
        }

        applyFilter(ZoomType.LEVEL_THREE.zoom)
    }

    override fun onMapLoaded() {
        // Sets restoreSelection before the camera is placed. updateAroundMeState resets it later.
        setRefreshing(true)
        // filterShown is Unit only when a filter exists and the view is present. In every other
        // case it is null, and the camera branch below runs.
        val filterShown = if (getCurrentFilter() != null) {
            applyFilter(getCurrentZoom())
            view?.setMarkersVisible(true)
        } else {
            null
        }
        // Without an applied filter (or without a view) the camera is placed for the around-me mode
        if (filterShown == null) {
            if (isAroundMe()) {
                // A selected marker with a filterType centers the camera on its position. Without
                // a selection, stored bounds are used. Without bounds, showNavigationResult shows
                // the markers in its callback.
                val details = getSelectedMarker() as AroundMeDetails?
                if (details != null) {
                    val filterType = details.filterType
                    if (filterType != null) {
                        view?.centerOnRedirect(filterType, details.latLng, null)
                        view?.setMarkersVisible(true)
                    }
                } else {
                    val bounds = getCurrentBounds()
                    if (bounds == null) {
                        view?.showNavigationResult { view.setMarkersVisible(true) }
                    } else {
                        view?.moveCameraToBounds(bounds)
                        view?.setMarkersVisible(true)
                    }
                }
            } else {
                view?.showNavigationResult { view.setMarkersVisible(true) }
            }
        }
        view?.addPaddingMap(null)
        // Posts the current filter, possibly null, on the default EventBus after each map load.
        EventBus.getDefault().post(FilterTypeChangedEvent(getCurrentFilter()))
    }

    override fun recordPosition(latLng: LatLng?) {
        homeDelegate.recordPosition(latLng)
    }

    // endregion

    override fun applyFilter(filter: FilterType) {
        // The override with a FilterType argument delegates to homeDelegate. The no-argument and
        // Float? calls in this class resolve to the private applyFilter below.
        homeDelegate.applyFilter(filter)
    }

    override fun onOpenAroundMeParking() {
        setFilterType(FilterType.PARKING)
        applyFilter()
    }

    /**
     * The guard applies only while the sheet is not expanded. After a first tap sets it, later
     * taps only mark the map busy and request the distance.
     */
    override fun onMarkerClick(event: MarkerClickEvent) {

        if (!isAroundMeOpen()) {

            // Each listed type sends one event. Any other type sends nothing.
            when (event.marker.filterType) {

                FilterType.PARKING -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Parking"
                    )
                )

                FilterType.BICYCLE_STATION -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Velo"
                    )
                )

                FilterType.BICYCLE_SHELTERS -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Abrivelo"
                    )
                )

                FilterType.DRAVETOR -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Dravetor"
                    )
                )

                FilterType.SELLER -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Pointrelais"
                    )
                )

                FilterType.SCOOTER_BLABLARIDE -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_blablaride"
                    )
                )

                FilterType.BUS -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Bus"
                    )
                )

                FilterType.SEA_SHUTTLE -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Navette"
                    )
                )

                FilterType.TRAMWAY -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Tramway"
                    )
                )

                FilterType.SUBWAY -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_Metro"
                    )
                )

                FilterType.LECAR -> AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        category = "Autour de moi",
                        label = "adm_pin_lecar"
                    )
                )

                else -> Unit

            }

            // DRAVETOR, LECAR and the transit types open station details. TOTEM opens marker details
            // but has no tracking event above.
            val navigation = when (event.marker.filterType) {
                FilterType.PARKING,
                FilterType.BICYCLE_STATION,
                FilterType.BICYCLE_SHELTERS,
                FilterType.TOTEM,
                FilterType.SELLER,
                FilterType.SCOOTER_BLABLARIDE ->
                    HomeSection.MarkerDetails
                else ->
                    HomeSection.StationDetails
            }

            setState(navigation)

            // Only station and parking markers become the selection. Other types leave the
            // previous selection in place.
            if (event.marker is MapStationVo ||
                event.marker is MapParkingVo
            ) {
                setSelectedMarker(event.marker)
            }

        }

        // These run on every tap, whatever the guard decided: map busy, sheet expanded, markers
        // hidden.
        setMapBusy(true)
        setSheetExpanded(true)
        setMarkersVisible(false)

        // Without a known user position no distance is requested.
        val lastLocation = getLastLocation() ?: return
        // The call is asynchronous. The success block runs later and checks the section as it is
        // at that time.
        this.markerDistanceUseCase.execute(
            GetDistanceToMarkerUseCase.Params(
                event.marker, lastLocation
            )
        ) {
            // The details are shown in both cases. Station information is also requested, for this
            // one pair with no camera or bounds change, unless the marker details are already
            // shown for an AroundMeDetails value.
            setOnSuccess { position ->
                if (getCurrentSection() == HomeSection.MarkerDetails && position.second is AroundMeDetails) {
                    view?.showAroundMeDetails(position as Pair<Float, AroundMeDetails>)
                } else {
                    view?.showAroundMeDetails(position as Pair<Float, AroundMeDetails>)
                    getStationInformation(
                        listOf(position),
                        null, null, true
                    )
                }
            }
        }
    }

    override fun showMapZoom(mapMarker: Pair<Float, Any>) {
        homeDelegate.showMapZoom(mapMarker)
    }

    /**
     * Passed through unchanged. The marker tap path calls it with updateSearchBounds true and null
     * camera and zoom.
     */
    override fun getStationInformation(
        poisFromMap: List<Pair<Float, MapMarkerVo>>,
        updateCamera: LatLng?,
        zoom: LatLngBounds?,
        updateSearchBounds: Boolean
    ) {
        homeDelegate.getStationInformation(poisFromMap, updateCamera, zoom, updateSearchBounds)
    }

    /**
     * Cancels filter work first, then clears every selection, filter, camera and mode field. It
     * then hides the details, reloads favorites and clears the map.
     */
    override fun onHomeTabClick() {
        setState(HomeSection.Favorites)

        resetFilterState()
        setProcessing(false)

        setCurrentFilter(null)
        setMarkersVisible(true)
        setSheetExpanded(false)
        setSelectedMarker(null)
        setSelectedIdentifier(null)
        setFromFavorite(false)

        setZoom(null)
        setUserLocation(null)
        setFilterType(null)
        setAroundMeMode(false)

        view?.setDetailsVisible(false)
        refreshRouter()
        view?.clearMap()

    }

    /**
     * On Favorites, the schedule timer stops. On any other section, the schedule refresh starts.
     * Both branches call favoritesRouter.cancelRefresh.
     */
    override fun onStateChanged(newState: HomeSection) {
        if (newState == HomeSection.Favorites) {
            getRefreshTimer()?.cancel()
            clearRouter()
        } else {
            cancelRouter()
            startRefresh()
        }

    }

    // region Filter UseCase methods

    override fun onResumeCheck() {
        // Reapplies the timer and refresh choice for the section held by homeDelegate.
        onStateChanged(getCurrentSection())
    }

    private fun applyFilter(zoomOverride: Float? = null) {
        // Without an active filter, nothing changes: no section switch and no busy flag.
        val filter = getCurrentFilter() ?: return

        setState(HomeSection.Filtered)
        // The filter is active, as the list's grid makes it (homeDelegate.applyFilter): onMarkerUnselected,
        // which the closed card's deselection reaches after this, keeps it.
        setFromFavorite(true)
        setMapBusy(true)
        setMarkersVisible(false)

        // Marker class matching the selected filter
        val favoritesClass = when (filter) {
            FilterType.PARKING -> MapParkingVo::class.java
            FilterType.BICYCLE_STATION -> MapTordaLioVo::class.java
            FilterType.BICYCLE_SHELTERS -> MapBicycleSheltersVo::class.java
            FilterType.DRAVETOR -> MapDravetorStationVo::class.java
            FilterType.TOTEM -> MapTotemVehicleVo::class.java
            FilterType.SELLER -> MapSellerVo::class.java
            FilterType.SCOOTER_BLABLARIDE -> MapBlaBlaRideBikeVo::class.java
            else -> MapStationVo::class.java
        }

        // Keeps pairs whose marker has exactly this runtime class, so subclasses are excluded.
        // They are sorted by the Float distance, nearest first.
        view?.showClusterMarkers(getMarkerList()
            .filter { favoritesClass == it.second.javaClass }
            .sortedWith(MarkerDistanceComparator()))

        // Writes isMoving again, the same field setMapBusy set above.
        setProcessing(true)
        setCurrentFilter(filter)
        view?.setFilter(filter)

        // The camera target wins. Without one, the center of the box around all poiSingleton
        // markers of that class is used. For example, latitudes 43.2 and 43.4 give 43.3.
        var center = getCurrentLocation()

        // Calculate the center from the markers of the selected type
        if (center == null) {

            val builder = LatLngBounds.builder()

            val markers = poiSingleton.markers.value?.filter {
                it.javaClass === favoritesClass
            }
            
            // build() needs at least one included point, so an empty or null list leaves center
            // null.
            if (!markers.isNullOrEmpty()) {

                for (marker in markers) {
                    builder.include(marker.markerOptions.position)
                }
                center = builder.build().center

            }

        }

        // center may still be null here when no marker of the type is loaded.
        view?.centerOnRedirect(filter, center, zoomOverride)
    }

    /**
     * Cancels the search, filter and distance use cases.
     */
    private fun resetFilterState() {
        searchStationWithTripUseCase.cancelRunning()
        filterMarkersAroundPositionUseCase.cancelRunning()
        filterMarkersAroundMyPositionUseCase.cancelRunning()
        markerDistanceUseCase.cancelRunning()

        // Called on the filter classes themselves, not on the held instances.
        ShortDistanceMarkerFilter.setSkipDistanceUpdates(true)
        NearbyMarkerFilter.setSkipDistanceUpdates(true)
        view?.clearFilter()
        setMapBusy(false)
    }

    // endregion

    companion object
}
