/*
 * Drives the home map screen. Marker lists from the map layers are filtered either around the map
 * centre or around the recorded position, stations among them are resolved into stations with
 * lines, passages are requested for their names, and the result is pushed to the view. Opening a
 * marker sets isMoving, which stops marker reloads until it is cleared elsewhere. displayedIds is
 * shared with a schedule timer thread that re-requests passages every 20 seconds. Loads need a
 * recorded position, so recordPosition, clearMarkers or onMapClick must run first; until then a
 * load only sets isWaitingForPosition.
 */
package com.dalsanex.rtm.ui.home.home

import androidx.fragment.app.Fragment
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.filter.MapCenterChangedEvent
import usecase.dravetor.GetDravetorVehicleUseCase
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo
import com.dalsanex.rtm.ui.main.MainActivity
import app.di2.AppModule as Injector
import app.favorite.AddFavoriteParkingUseCase
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import app.map.usecase.NearbyMarkerFilter
import app.map.usecase.ShortDistanceMarkerFilter
import app.favorites3.FavoriteListener
import org.kodein.di.instance
import app.passage2.GetPassagesUseCase
import app.map2.MapLayersViewModel
import traffic.ui.InterstitialPresenter
import app.map.station.MapStationsUseCase

/**
 * Holds the screen state in public mutable fields read across callbacks; router also serves as the
 * FavoriteListener callback.
 */
class HomePresenter(
    view: HomeMapView,
    private val router: FavoriteListener,
    private val filterMarkersAroundAPositionUseCase: NearbyMarkerFilter,
    private val searchStationWithLineFromMapStationUseCase: MapStationsUseCase,
    private val getPassagesUseCase: GetPassagesUseCase,
    private val getDravetorVehicleUseCase: GetDravetorVehicleUseCase,
    private val filterMarkersAroundMyPositionUseCase: ShortDistanceMarkerFilter,
    private val poiSingleton: MapLayersViewModel) : InterstitialPresenter<HomeMapView>(view),
    MapEventsView {

    /**
     * Resolved through the Injector container's property delegate instead of the constructor, and
     * used only for parking bookings.
     */
    private val addFavoriteParkingUseCase: AddFavoriteParkingUseCase by Injector.di().instance()
    override val callback: FavoriteListener
        get() = router

    override fun getStationInformation(
        poisFromMap: List<Pair<Float, MapMarkerVo>>,
        position: LatLng?,
        visibleBounds: LatLngBounds?,
        canRemoveMarkers: Boolean
    ) {
        // The filter keeps only pairs whose marker is a MapStationVo, so the cast only retypes the
        // list.
        val stations = poisFromMap.filter { it.second is MapStationVo } as List<Pair<Float, MapStationVo>>
        // Duplicate names are dropped later by requestPassages through distinct().
        val stationsNames = stations.map { (it.second as MapStationVo).nomPtReseau }
        requestPassages(stationsNames)
        // On success, displayedIds is rebuilt as the non-station markers followed by the resolved
        // stations, e.g. [(1f, station A), (2f, parking P)] becomes [(2f, P), A's resolved pairs].
        searchStationWithLineFromMapStationUseCase.execute(MapStationsUseCase.Params(stations, position, visibleBounds, canRemoveMarkers)) {
            onSuccess { stationsWithLine ->
                val orderedList = poisFromMap.filter { it.second !is MapStationVo }
                // Cleared and refilled under one lock so the timer thread never reads a half-built
                // list.
                synchronized(displayedIds) {
                    displayedIds.clear()
                    displayedIds.addAll(orderedList)
                    displayedIds.addAll(stationsWithLine)
                }
                if (isLocationEnabled || canRemoveMarkers) {
                    // lastMarker is the last non-station marker; when showMapZoom passes a single
                    // Dravetor marker, it is that marker.
                    val lastMarker = orderedList.lastOrNull()
                    val station = lastMarker?.second
                    // The Dravetor vehicle lookup only runs while isMoving is true, which is set when a
                    // marker is opened (showMapZoom, or HomePresenter2.onMarkerClick's setMapBusy).
                    if (isMoving && lastMarker != null && station is MapDravetorStationVo) {
                        getDravetorVehicleUseCase.execute(GetDravetorVehicleUseCase.Params(station.stationId)) {
                            onSuccess { vehicles ->
                                val markers = if (vehicles.isEmpty()) {
                                    listOf(lastMarker.first to DravetorVehicleVo.DEFAULT)
                                } else {
                                    vehicles.map {
                                        lastMarker.first to it.copy(stationId = station.stationId)
                                    }
                                }
                                onMarkersLoaded(markers)
                            }
                        }
                        // Returning here skips the onMarkersLoaded(displayedIds) below, so the
                        // Dravetor vehicles are the only markers sent to the view.
                        return@onSuccess
                    } else if (selectedId != null) {
                        // Select the displayed marker matching the pending identifier
                        val idPair = displayedIds.firstOrNull { it.second is MapMarkerVo && (it.second as MapMarkerVo).identifier == selectedId }
                        // showMapZoom may itself call getStationInformation again, for example for
                        // a Dravetor station.
                        if (idPair != null) {
                            showMapZoom(idPair)
                        }
                        // The pending selection is dropped whether or not a match was found, and
                        // the return skips the push below.
                        selectedId = null
                        keepZoomAfterClick = false
                        return@onSuccess
                    }
                }
                // Markers are pushed to the view while location mode is on, and for a tapped marker.
                if (isLocationEnabled || canRemoveMarkers) {
                    onMarkersLoaded(displayedIds)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, including the timer thread. Results go to line routes in
     * location mode and to route overlays otherwise.
     */
    private fun requestPassages(networkPointNames: List<String>) {
        // An empty list makes no request at all.
        if (networkPointNames.isEmpty()) {
            return
        }
        getPassagesUseCase.execute(GetPassagesUseCase.Params(networkPointNames.distinct())) {
            onSuccess {
                if (isLocationEnabled) {
                    view?.showLineRoutes(it)
                } else {
                    view?.showRouteOverlays(it)
                }
            }
        }
    }

    /**
     * Shows the given markers on the map.
     */
    private fun onMarkersLoaded(displayedId: List<Pair<Float, Any>>) {
        view?.showClusterMarkers(displayedId)
    }

    /**
     * Location mode filters around the map centre and bounds; otherwise it filters around the
     * recorded position.
     */
    private fun refreshMarkers(poisFromMap: List<MapMarkerVo>) {
        if (isLocationEnabled) {
            loadMarkersAroundPosition(poisFromMap)
        } else {
            loadMarkersAroundMyPosition(poisFromMap)
        }
    }

    /**
     * Mixes non-station markers with resolved StationWithLineVo pairs; the timer reads it under
     * its own lock.
     */
    val displayedIds = ArrayList<Pair<Float, Any>>()

    /**
     * Runs only with a recorded position, map centre and bounds, and while no marker is open. A
     * missing position sets isWaitingForPosition so a later clearMarkers or onMapClick retries;
     * missing bounds or an open marker do nothing.
     */
    private fun loadMarkersAroundPosition(poisFromMap: List<MapMarkerVo>) {
        // A local copy lets the null check smart-cast the value.
        val currentPosition = currentPosition
        if (currentPosition != null && !isMoving && currentBounds != null && mapPosition != null) {
            // With the PARKING filter, the layer's parking list replaces the markers passed in.
            val indexedPois = if (filterType == FilterType.PARKING) poiSingleton.parkings else poisFromMap
            // Cluster mode is on while a filter is pending or parkings are shown.
            val clusterMode = pendingFilterType != null || filterType == FilterType.PARKING
            val params = NearbyMarkerFilter.Params(
                indexedPois,
                currentPosition,
                mapPosition!!,
                currentBounds!!,
                clusterMode
            )
            filterMarkersAroundAPositionUseCase.execute(params) {
                onSuccess {displayedIdsList ->
                    getStationInformation(displayedIdsList, mapPosition, currentBounds, false)
                }
            }
        } else if (currentPosition == null) {
            // waiting for position
            isWaitingForPosition = true
        }
    }

    /**
     * Same gating as loadMarkersAroundPosition, but without map centre or bounds, so
     * getStationInformation receives nulls.
     */
    private fun loadMarkersAroundMyPosition(poisFromMap: List<MapMarkerVo>) {
        if (currentPosition != null && !isMoving) {
            val params = ShortDistanceMarkerFilter.Params(poisFromMap, currentPosition!!)
            filterMarkersAroundMyPositionUseCase.execute(params) {
                onSuccess {
                    getStationInformation(it, null, null, false)
                }
            }
        } else if (currentPosition == null) {
            isWaitingForPosition = true
        }
    }

    /**
     * Centre and bounds are stored even outside location mode, so a later
     * loadMarkersAroundPosition can use them.
     */
    override fun onMapStateChanged(event: MapCenterChangedEvent) {
        mapPosition = event.latLng
        currentBounds = event.bounds
        if (isLocationEnabled) {
            loadMarkersAroundPosition(event.markerVisible)
        }
    }

    var currentMarker: MapMarkerVo? = null
    /**
     * Identifier of a marker to open once markers arrive. keepZoomAfterClick keeps it through
     * showMapMarkers.
     */
    var selectedId: String? = null
    var restoreSelection: Boolean = false
    var keepZoomAfterClick: Boolean = false
    var isLocationEnabled = false
    var scheduleTimer: Timer? = null
    var isParkingSelection: Boolean = false
    var filterApplied = false
    var filterType: FilterType? = null
    var currentBounds: LatLngBounds? = null
    var mapPosition: LatLng? = null
    var currentPosition: LatLng? = null
        /**
         * Only recordPosition changes the current position.
         */
        private set
    var pendingFilterType: FilterType? = null
    var cameraTarget: LatLng? = null
    var zoom: Float? = null
    var isFirstLoad = true
    /**
     * True once a marker's details are open; it blocks reloads in showMapMarkers and in both load
     * functions.
     */
    var isMoving = false
    var isWaitingForPosition = false

    /**
     * Cancels any earlier timer first, so at most one runs here. It fires at once and then every
     * 20000 ms on the timer's thread, taking a snapshot of the stations under the lock before
     * requesting passages.
     */
    fun startScheduleRefresh() {
        scheduleTimer?.cancel()
        scheduleTimer = fixedRateTimer(name = "refreshSchedules", initialDelay = 0, period = 20000) {
            val stationWithLinePair = synchronized(displayedIds) { displayedIds.filter { it.second is StationWithLineVo } }
            requestPassages(stationWithLinePair.map { (it.second as StationWithLineVo).station.networkPointName })
        }
    }

    /**
     * Loading is asynchronous, so the passages requested here are for stations displayed by an
     * earlier load.
     */
    fun startAroundMe() {
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(this.hostActivity, "autourdemoi"))
        setMode(HomeSection.AroundMe)
        isLocationEnabled = true
        view?.removeClickedMarker(false)
        // Nothing loads if the marker layer holds no value yet.
        poiSingleton.markers.value?.let {
            loadMarkersAroundPosition(it)
        }
        val stationWithLinePair = displayedIds.filter { it.second is StationWithLineVo }
        requestPassages(stationWithLinePair.map { (it.second as StationWithLineVo).station.networkPointName })
    }

    /**
     * Each listed filter logs its own event and other types log nothing. filterType is then read
     * by loadMarkersAroundPosition for the PARKING case.
     */
    override fun applyFilter(filter: FilterType) {
        when (filter) {
            FilterType.BICYCLE -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Velo"))
            FilterType.LECAR -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_lecar"))
            FilterType.BUS -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Bus"))
            FilterType.SEA_SHUTTLE -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Navette"))
            FilterType.TRAMWAY -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Tramway"))
            FilterType.SUBWAY -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Metro"))
            FilterType.DRAVETOR -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Dravetor"))
            FilterType.SELLER -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Pointrelais"))
            FilterType.PARKING -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_Parking"))
            FilterType.SCOOTER -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, "adm_filtre_trotti"))
            else -> {}
        }
        setMode(HomeSection.Filtered)
        filterApplied = true
        filterType = filter
        view?.setFilter(filter)
    }

    /**
     * A null position makes the next load set isWaitingForPosition instead of filtering.
     */
    override fun recordPosition(
        latLng: LatLng?
    ) {
        currentPosition = latLng
    }

    /**
     * Dravetor stations open details and look up their vehicles. Stations with lines navigate
     * through the router. Other markers open details and may book a parking. currentMarker becomes
     * null when the data is not a MapMarkerVo.
     */
    override fun showMapZoom(
        mapMarker: Pair<Float, Any>
    ) {
        val data = mapMarker.second
        if (data is MapDravetorStationVo) {
            setMode(HomeSection.DravetorDetails)
            (mapMarker.second as? MapMarkerVo)?.let { view?.showMarkerDetails(it) }
            // As for a tapped marker (HomePresenter2.onMarkerClick): the details are open and the
            // station's cars are looked up.
            isMoving = true
            // Setting isMoving first and passing canRemoveMarkers true let getStationInformation
            // reach its Dravetor branch.
            getStationInformation(listOf(mapMarker as Pair<Float, MapMarkerVo>), null, null, true)
        } else if (data is StationWithLineVo) {
            // Navigation happens only when the hosting activity is a MainActivity with a
            // navController.
            val activity = (view as Fragment?)?.activity as MainActivity?
            activity?.navController?.let { router.onStationClick(it, data) }
        } else {
            if (mode == HomeSection.AroundMe || mode == HomeSection.Filtered) {
                if (data is ParkingVo) {
                    // For example, a parking named "Gare" gives "parking_gare"; lowercasing uses
                    // the default locale.
                    val action = "parking_%".replace("%", data.parkingName).lowercase(Locale.getDefault())
                    AnalyticsManager.instance.track(TrackingEvent.CustomEvent(SCREEN_NAME_AROUND_ME, action))
                }
            }
            setMode(HomeSection.MarkerDetails)
            view?.removeClickedMarker(false)
            isMoving = true
            (data as? MapMarkerVo)?.let { view?.showMarkerDetails(it) }
            // A booking happens only when a parking was opened while parking selection was
            // requested.
            if (isParkingSelection) {
                if (data is ParkingVo) {
                    bookParking(data)
                }
            }
            view?.showAroundMeDetails(mapMarker as Pair<Float, AroundMeDetails>)
        }
        currentMarker = data as? MapMarkerVo
    }

    /**
     * Cancels the station and both filter jobs; passage and vehicle requests are left running.
     */
    override fun onMapReady() {
        searchStationWithLineFromMapStationUseCase.cancelRunning()
        filterMarkersAroundAPositionUseCase.cancelRunning()
        filterMarkersAroundMyPositionUseCase.cancelRunning()
    }

    /**
     * The flag is cleared at once, not on success, so one booking happens per selection.
     */
    private fun bookParking(parking: ParkingVo) {
        addFavoriteParkingUseCase.execute(AddFavoriteParkingUseCase.Params(parking)) {
            onSuccess {
                view?.setRefreshing(true)
            }
        }
        isParkingSelection = false
    }

    /**
     * When no marker is open, a restore first reselects currentMarker by identifier among the new
     * markers, then falls back to selectedId, then to a plain refresh. While a marker is open, the
     * new markers are ignored.
     */
    override fun showMapMarkers(
        pois: List<MapMarkerVo>
    ) {
        // The lists load again unless busy, when the markers are ignored and the lists keep what they show.
        if (!isMoving) view?.setLocationEnabled(true)
        if (!isMoving && restoreSelection) {
            val marker = this.currentMarker
            if (marker != null) {
                this.currentMarker = pois.firstOrNull { it.identifier == marker.identifier }
                // If the previous marker is no longer present, nothing is selected or refreshed.
                val mapMarker = this.currentMarker?.marker ?: return
                // Parking markers pass false as the second argument; all other markers pass true.
                view?.selectMarker(mapMarker, this.currentMarker !is MapParkingVo, true, true)
            } else if (selectedId != null) {
                this.currentMarker = pois.firstOrNull { it.identifier == selectedId }
                this.currentMarker?.let { view?.showMarkerDetails(it) }
                // keepZoomAfterClick keeps selectedId for a later pass.
                if (!keepZoomAfterClick) {
                    selectedId = null
                }
            } else {
                refreshMarkers(pois)
            }
        } else if (isMoving) {
            // do nothing
        } else {
            refreshMarkers(pois)
        }
    }

    /**
     * Records a fixed coordinate as both position and map centre, then runs any load that was
     * waiting for a position.
     */
    override fun clearMarkers() {
        recordPosition(LatLng(43.2925, 5.375))
        mapPosition = currentPosition
        if (isWaitingForPosition) {
            poiSingleton.markers.value?.let {
                refreshMarkers(it)
            }
        }
    }

    /**
     * The clicked point becomes both position and map centre before a waiting load is retried.
     */
    override fun onMapClick(position: LatLng) {
        recordPosition(position)
        mapPosition = currentPosition
        if (isWaitingForPosition) {
            poiSingleton.markers.value?.let {
                refreshMarkers(it)
            }
        }
    }

    /**
     * Private so that every change goes through setMode.
     */
    private var mode: HomeSection = HomeSection.Initial

    fun setMode(value: HomeSection) {
        // The old and new sections are passed before the field changes, so the view sees the
        // transition.
        view?.updatePadding(mode, value)
        this.mode = value
    }

    override fun getCurrentSection(): HomeSection = mode

    companion object {

        /**
         * Used as the analytics screen name for filter events and parking events.
         */
        const val SCREEN_NAME_AROUND_ME = "Autour de moi"
    }
}
