/*
 * Shows categorised points of interest on a Google map as clustered layers, with one
 * ClusterManager per category, and keeps those layers in step with the camera, the active filter
 * and the device location. When the map arrives, setUpMap builds the managers and their renderers
 * and records in filterGroups which filter types each manager serves. It also hooks camera
 * listeners: an idle camera re-runs refreshAllMarkers, and camera moves schedule a debounced
 * publishVisibleMarkers that posts a MapCenterChangedEvent. Filter and camera events arrive over
 * EventBus between onStart and onStop, while the HomeMapsView presenter supplies data through
 * poiSingleton and calls back into the view overrides. activeFilter, selectedMarkerId and the zoom
 * flags live in the companion object, so every instance shares them.
 */
package com.dalsanex.rtm.ui.map.home

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils
import app.map.cluster.ZennoToClusterRenderer
import app.map.cluster.BlueClusterRenderer
import app.map.cluster.DravetorClusterRenderer
import app.map.cluster.FlatClusterRenderer
import app.map.cluster.PlainClusterRenderer
import app.map.cluster.RedClusterRenderer
import app.map.cluster.ScaledClusterRenderer
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import app.ui.binding.FrameLayoutBinding
import app.filter.CenterToLatLngBoundsEvent
import app.filter.CenterToLatLngEvent
import app.filter.ClearSelectionEvent
import app.filter.FilterHolder
import app.filter.MapCenterChangedEvent
import app.filter.SectionMapClearEvent
import app.filter.SectionMapEvent
import home.map.view.HomeMapPolylinesView
import home.map.view.HomeMapsView
import schedule.cache.LineCache
import app.map2.MapLayersViewModel
import app.res.DimenIds
import app.res.ViewIds2
import app.util.UiUtils
import java.lang.ref.WeakReference
import java.util.UUID
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager

/**
 * Serves as the presenter's HomeMapPolylinesView and, through attachMarkerListeners, as the click
 * listener for the clusters and items of every layer.
 */
class HomeMapsFragment : LocationFragment(), HomeMapPolylinesView,
    ClusterManager.OnClusterItemClickListener<MapMarkerVo>,
    ClusterManager.OnClusterClickListener<MapMarkerVo> {


    /**
     * Pairs each layer's manager with the filter types that select it. The bicycle manager answers
     * to three types and the scooter manager to two; every other type appears in exactly one
     * group. The list is rebuilt in setUpMap and read by setFilter and attachMarkerListeners.
     */
    private val filterGroups = arrayListOf<Pair<ClusterManager<MapMarkerVo>?, ArrayList<FilterType>>>()
    private lateinit var binding: FrameLayoutBinding
    /**
     * Must be assigned before the map is set up, because every refresh reads its station lists and
     * the markers LiveData.
     */
    lateinit var poiSingleton: MapLayersViewModel
    lateinit var lineSingleton: LineCache
    private var selectedMarker: MapMarkerVo? = null
    /**
     * Each layer manager stays null until setUpMap runs, so the update and refresh calls made
     * before then go through ?. and do nothing.
     */
    private var busMarkers: ClusterManager<MapMarkerVo>? = null
    private var lecarMarkers: ClusterManager<MapMarkerVo>? = null
    private var subwayMarkers: ClusterManager<MapMarkerVo>? = null
    private var tramwayMarkers: ClusterManager<MapMarkerVo>? = null
    private var parkingMarkers: ClusterManager<MapMarkerVo>? = null
    private var totemMarkers: ClusterManager<MapMarkerVo>? = null
    private var dravetorMarkers: ClusterManager<MapMarkerVo>? = null
    private var sellerMarkers: ClusterManager<MapMarkerVo>? = null
    private var scooterMarkers: ClusterManager<MapMarkerVo>? = null
    private var seaShuttleMarkers: ClusterManager<MapMarkerVo>? = null

    private var bicycleMarkers: ClusterManager<MapMarkerVo>? = null
    /**
     * Child map fragment looked up in onViewCreated; getMapAsync forwards to it and does nothing
     * while it is null.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Null until setUpMap. Most camera and marker methods return early or do nothing without it,
     * but the zoom checks written with !! throw if it is missing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set together with the next two fields when centerToMyPosition is called before the map
     * exists; setUpMap then replays the centering with the stored animation flag and callback.
     */
    private var pendingCenter: Boolean = false
    private var pendingCenterAnimated: Boolean = false
    private var pendingCenterCallback: (() -> Unit)? = null
    /**
     * When set, it is told about the visible markers on every publishVisibleMarkers call,
     * including those triggered by setFilter.
     */
    private var visibleMarkersListener: VisibleMarkersListener? = null
    /**
     * Holds the callback registered in startLocationUpdates; onPause reads it to remove the
     * updates and then clears it.
     */
    private var locationCallbackRef: WeakReference<LocationCallback>? = null
    /**
     * Callback waiting for the location permission flow; onPermissionGranted runs it once and
     * clears it, and onGpsStateChanged runs it without clearing.
     */
    private var pendingLocationCallback: (() -> Unit)? = null
    /**
     * Invoked by the camera move-started listener when the move was gesture-driven and a callback
     * is set.
     */
    private var gestureCallback: (() -> Unit)? = null

    /**
     * Receives the same filtered list that publishVisibleMarkers computes from getVisibleMarkers.
     */
    interface VisibleMarkersListener {
        fun onVisibleMarkersChanged(markers: List<MapMarkerVo>)
    }

    /**
     * Location access is checked at run time through isLocationReady, which is why the lint
     * warning is suppressed. Without a map or readiness, nothing changes.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        val map = googleMap ?: return
        if (isLocationReady()) {
            map.isMyLocationEnabled = true
        }
    }

    /**
     * Always uses the LEVEL_ONE zoom, whatever the current zoom is; only the first-load
     * recentering in getVisibleMarkers uses it.
     */
    private fun moveCameraTo(position: LatLng) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                position,
                ZoomType.LEVEL_ONE.zoom
            )
        )
    }

    /**
     * Zoom at which the bus polylines were last shown or hidden by updatePolylineVisibility.
     * Setting it to NaN forces the next pass to reapply visibility, because NaN never equals a
     * real zoom.
     */
    private var lastZoom = 0F

    /**
     * Refills the bicycle layer with only the points inside the current viewport. BICYCLE_STATION
     * loads just stations and BICYCLE_SHELTERS just shelters; BICYCLE, no filter or any other
     * filter loads both lists joined.
     */
    private fun updateFilteredMarkers() {
        val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return
        // Clearing happens after the bounds check, so without a projection the existing bicycle
        // items stay put. Otherwise the items from the previous viewport are dropped before the
        // new ones are added.
        bicycleMarkers?.clearItems()

        val filteredPoints = when (activeFilter) {
            FilterType.BICYCLE_STATION -> poiSingleton.bicycleStations
                .filter { visibleBounds.contains(it.position) }

            FilterType.BICYCLE_SHELTERS -> poiSingleton.bicycleShelters
                .filter { visibleBounds.contains(it.position) }

            else -> (poiSingleton.bicycleStations + poiSingleton.bicycleShelters)
                .filter { visibleBounds.contains(it.position) }
        }

        bicycleMarkers?.addItems(filteredPoints)
        bicycleMarkers?.cluster()
    }

    /**
     * Same viewport-limited reload as the bicycle layer, but for bus stations only; setFilter and
     * refreshBusMarkers call it.
     */
    private fun updateBusStationMarkers() {
        val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return
        busMarkers?.clearItems()

        val filteredPoints = poiSingleton.busStations
            .filter { visibleBounds.contains(it.position) }

        busMarkers?.addItems(filteredPoints)
        busMarkers?.cluster()
    }


    /**
     * Shared reload for the seller, totem, dravetor and scooter layers, reached through
     * showLoading, showError, showEmptyState and clearPolylines. It loads the items inside the
     * viewport when the zoom is at least LEVEL_TWO or one of types is the active filter. Example:
     * for the seller layer below LEVEL_TWO, filter SELLER reloads it, while filter BUS returns and
     * leaves the layer untouched.
     */
    private fun refreshMarkerLayer(
        manager: ClusterManager<MapMarkerVo>?,
        items: List<MapMarkerVo>,
        types: ArrayList<FilterType>
    ) {
        // The !! requires a map with a camera position; called before setUpMap, it throws instead
        // of returning.
        val showAtAnyZoom =
            googleMap?.cameraPosition?.zoom!! >= ZoomType.LEVEL_TWO.zoom || types.any { it == activeFilter }

        // When the layer is not to be shown, it is neither cleared nor reloaded; the zoom-out
        // clearing happens in the calling refresh methods.
        if (!showAtAnyZoom) {
            return
        } else {
            // update for visible markers
            val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return
            manager?.clearItems()

            val filteredPoints = items.filter { visibleBounds.contains(it.position) }
            manager?.addItems(filteredPoints)
            manager?.cluster()
        }
    }


    /**
     * Unlike the bus, lecar and bicycle layers, parking loads the whole list it is given, with no
     * viewport filter.
     */
    private fun updateParkingMarkers(parkings: List<MapParkingVo>) {
        parkingMarkers?.clearItems() // clear current parking markers
        parkingMarkers?.addItems(parkings) // add new parking markers
        parkingMarkers?.cluster() // refresh clusters

    }


    /**
     * Loads every sea shuttle station regardless of the viewport.
     */
    private fun updateSeaShuttleMarkers() {

        seaShuttleMarkers?.clearItems() // clear current sea shuttle markers
        seaShuttleMarkers?.addItems(poiSingleton.seaShuttleStations) // add new sea shuttle markers
        seaShuttleMarkers?.cluster() // refresh clusters
    }

    /**
     * Loads every subway station regardless of the viewport; tramway below works the same way.
     */
    private fun updateSubwayMarkers() {

        // Update subway markers
        subwayMarkers?.clearItems()
        subwayMarkers?.addItems(poiSingleton.subwayStations)
        subwayMarkers?.cluster() // refresh clusters
    }

    private fun updateTramwayMarkers() {

        tramwayMarkers?.clearItems()
        tramwayMarkers?.addItems(poiSingleton.tramwayStations)
        tramwayMarkers?.cluster() // refresh clusters
    }


    /**
     * Viewport-limited reload of the lecar layer, in the same way as the bus layer.
     */
    private fun updateLecarMarkers() {
        // Get current visible bounds
        val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return

        lecarMarkers?.clearItems()

        // Filter stations inside the visible bounds
        val filteredStations = poiSingleton.lecarStations.filter { station ->
            visibleBounds.contains(station.position)
        }

        lecarMarkers?.addItems(filteredStations)
        lecarMarkers?.cluster()
    }

    private val stations = ArrayList<MapStationVo>()
    /**
     * True until getVisibleMarkers has run once with a filter active; resetFilter sets it back so
     * the empty-view recentering can happen again.
     */
    private var firstLoad = true

    /**
     * Runs from the getMapAsync callback and can run again if the map is delivered again. It wipes
     * all map state and then rebuilds the layers in this order: managers, filterGroups, renderers,
     * click listeners, camera listeners, initial centering, and finally presenter.selectFilter.
     * Data is therefore requested only once every manager exists to receive it.
     */
    private fun setUpMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.lastZoom = googleMap.cameraPosition?.zoom ?: 0F


        // The old selection belonged to managers that are about to be replaced, so both the local
        // reference and the shared id are dropped.
        this.selectedMarker = null
        selectedMarkerId = null
        filterGroups.clear()
        // Removes every marker and polyline already on the map, so nothing from an earlier setup
        // remains beside the new layers.
        googleMap.clear()

        //sets the clusters

        val clusterAlgorithm = MarkerManager(googleMap)
        googleMap.uiSettings.isCompassEnabled = false
        busMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        lecarMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        subwayMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        tramwayMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        parkingMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        seaShuttleMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        bicycleMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        totemMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        sellerMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        dravetorMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)
        scooterMarkers = ClusterManager<MapMarkerVo>(context, googleMap, clusterAlgorithm)

        // The order of these entries is the order in which setFilter clears layers and
        // attachMarkerListeners wires them; every type appears in only one group.
        filterGroups.add(Pair(busMarkers, arrayListOf(FilterType.BUS)))
        filterGroups.add(Pair(lecarMarkers, arrayListOf(FilterType.LECAR)))
        filterGroups.add(Pair(subwayMarkers, arrayListOf(FilterType.SUBWAY)))
        filterGroups.add(Pair(tramwayMarkers, arrayListOf(FilterType.TRAMWAY)))
        filterGroups.add(Pair(parkingMarkers, arrayListOf(FilterType.PARKING)))
        filterGroups.add(Pair(seaShuttleMarkers, arrayListOf(FilterType.SEA_SHUTTLE)))
        filterGroups.add(
            Pair(
                bicycleMarkers,
                arrayListOf(
                    FilterType.BICYCLE,
                    FilterType.BICYCLE_SHELTERS,
                    FilterType.BICYCLE_STATION
                )
            )
        )
        filterGroups.add(Pair(totemMarkers, arrayListOf(FilterType.TOTEM)))
        filterGroups.add(Pair(sellerMarkers, arrayListOf(FilterType.SELLER)))
        filterGroups.add(Pair(dravetorMarkers, arrayListOf(FilterType.DRAVETOR)))
        filterGroups.add(Pair(scooterMarkers, arrayListOf(FilterType.SCOOTER, FilterType.SCOOTER_BLABLARIDE)))


        // Each manager gets its own renderer built from the context, the map and the manager
        // itself. Bus and lecar use PlainClusterRenderer, subway and tramway
        // ScaledClusterRenderer, and parking and sea shuttle FlatClusterRenderer. Bicycle and
        // totem use ZennoToClusterRenderer, seller BlueClusterRenderer, dravetor
        // DravetorClusterRenderer and scooter RedClusterRenderer.
        busMarkers?.setRenderer(context?.let {
            PlainClusterRenderer(
                it,
                googleMap,
                Color.GRAY,
                busMarkers!!
            )
        })

        lecarMarkers?.setRenderer(context?.let {
            PlainClusterRenderer(
                it,
                googleMap,
                UiUtils.parseColorOrDefault("#FC3B00"),
                lecarMarkers!!
            )
        })

        subwayMarkers?.setRenderer(context?.let {
            ScaledClusterRenderer(
                it,
                googleMap,
                UiUtils.parseColorOrDefault("#00A1EC"),
                subwayMarkers!!
            )
        })

        tramwayMarkers?.setRenderer(context?.let {
            ScaledClusterRenderer(
                it,
                googleMap,
                UiUtils.parseColorOrDefault("#FF8700"),
                tramwayMarkers!!
            )
        })

        parkingMarkers?.setRenderer(context?.let {
            FlatClusterRenderer(
                it,
                googleMap,
                parkingMarkers!!
            )
        })

        seaShuttleMarkers?.setRenderer(context?.let {
            FlatClusterRenderer(
                it,
                googleMap,
                seaShuttleMarkers!!
            )
        })

        bicycleMarkers?.setRenderer(context?.let {
            ZennoToClusterRenderer(
                it,
                googleMap,
                UiUtils.parseColorOrDefault("#FE5138"),
                bicycleMarkers!!
            )
        })

        totemMarkers?.setRenderer(context?.let {
            ZennoToClusterRenderer(
                it,
                googleMap,
                UiUtils.parseColorOrDefault("#C0C900"),
                totemMarkers!!
            )
        })

        sellerMarkers?.setRenderer(context?.let {
            BlueClusterRenderer(
                it,
                googleMap,
                sellerMarkers!!
            )
        })

        dravetorMarkers?.setRenderer(context?.let {
            DravetorClusterRenderer(
                it,
                googleMap,
                dravetorMarkers!!
            )
        })

        scooterMarkers?.setRenderer(context?.let {
            RedClusterRenderer(
                it,
                googleMap,
                scooterMarkers!!
            )
        })


        // Must follow the filling of filterGroups, because it only wires the managers listed
        // there.
        attachMarkerListeners()

        // On every camera stop, the shared zoom flags are recomputed for other code to read, and
        // then all layers are refreshed against the new zoom and viewport.
        googleMap.setOnCameraIdleListener {
            zoomBelowTwo = googleMap.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom
            zoomBelowOne = googleMap.cameraPosition?.zoom!! < ZoomType.LEVEL_ONE.zoom
            zoomBelowThree = googleMap.cameraPosition?.zoom!! < ZoomType.LEVEL_THREE.zoom
            refreshAllMarkers()
        }

        // A centering request that arrived before the map existed is replayed here; otherwise the
        // camera starts at the fixed default coordinate.
        if (pendingCenter) {
            enableMyLocation()
            centerToMyPosition(pendingCenterAnimated, pendingCenterCallback)
            pendingCenterCallback = null
        } else {
            moveToDefaultCenter(ZoomType.LEVEL_ONE.zoom)
        }

        ViewUtils.configureMap(this, googleMap)

        // Debounce refresh when the camera stops
        googleMap.setOnCameraMoveListener {
            // Each move event cancels the pending refresh and schedules a new one 200 ms later, so
            // publishVisibleMarkers runs once, 200 ms after the last move event.
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 200)
        }

        googleMap.setOnCameraMoveStartedListener { reason ->
            // 1: camera move started by a user gesture
            if (reason == 1) {
                gestureCallback?.invoke()
            }
        }

        // Runs on every setup, so a callback registered earlier sees each new map instance.
        mapReadyCallback?.invoke(googleMap)
        // The layers load once the map can show them (the filter's own layer, or all of them).
        presenter.selectFilter(activeFilter)
    }

    /**
     * Set through setMapReadyCallback; only the latest callback is kept.
     */
    private var mapReadyCallback: ((GoogleMap) -> Unit)? = null

    /**
     * The home screen's hook on the map: [callback] runs each time the map is set up, and at once
     * if it already is.
     */
    fun setMapReadyCallback(callback: (GoogleMap) -> Unit) {
        mapReadyCallback = callback
        googleMap?.let(callback)
    }

    /**
     * Jumps without animation to a fixed coordinate at the given zoom; this is the fallback
     * whenever the device position is unavailable.
     */
    private fun moveToDefaultCenter(zoom: Float = ZoomType.LEVEL_ONE.zoom) {
        animateCameraTo(LatLng(43.3271, 5.2203), false, zoom)
    }

    /**
     * Keeps the requested zoom in both modes and does nothing while there is no map.
     */
    fun animateCameraTo(position: LatLng, animated: Boolean, zoom: Float) {
        if (!animated) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    position,
                    zoom
                )
            )
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    position,
                    zoom
                )
            )
        }
    }

    /**
     * Subway has no zoom threshold. With no filter or the SUBWAY filter it is reloaded at every
     * zoom, and under any other filter it is emptied; cluster() after clearItems makes the
     * renderer drop the markers.
     */
    private fun refreshSubwayMarkers() {
        if (activeFilter == null || activeFilter == FilterType.SUBWAY) {
            updateSubwayMarkers()
        } else {
            // Clusters are re-rendered only on cluster(), so clearing alone would leave the old
            // markers drawn.
            subwayMarkers?.clearItems()
            subwayMarkers?.cluster()
        }
    }

    private fun refreshTramwayMarkers() {
        if (activeFilter == null || activeFilter == FilterType.TRAMWAY) {
            updateTramwayMarkers()
        } else {
            tramwayMarkers?.clearItems()
            tramwayMarkers?.cluster()
        }
    }

    // Markers are hidden when zoomed out; with another filter active they are left as they are.
    private fun refreshBicycleMarkers() {
        // For any of the three bicycle filters this whole block is skipped and the layer always
        // reloads. Example: with no filter at a zoom below LEVEL_TWO the layer is emptied, and at
        // LEVEL_TWO or above it is reloaded.
        if (activeFilter != FilterType.BICYCLE && activeFilter != FilterType.BICYCLE_SHELTERS && activeFilter != FilterType.BICYCLE_STATION) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                bicycleMarkers?.clearItems()
                bicycleMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        updateFilteredMarkers()
    }

    /**
     * Same zoom and filter rules as the bicycle layer, with LEVEL_TWO as the threshold and SCOOTER
     * or SCOOTER_BLABLARIDE as the own filters.
     */
    private fun refreshScooterMarkers() {
        if (activeFilter != FilterType.SCOOTER && activeFilter != FilterType.SCOOTER_BLABLARIDE) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                scooterMarkers?.clearItems()
                scooterMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        // clearPolylines is overridden in this class to reload the scooter layer through
        // refreshMarkerLayer.
        clearPolylines()
    }

    /**
     * Bus uses LEVEL_ONE as its threshold rather than LEVEL_TWO. Example: with no filter the layer
     * is emptied below LEVEL_ONE and viewport-reloaded at LEVEL_ONE or above; under a different
     * filter it is left as setFilter cleared it.
     */
    private fun refreshBusMarkers() {
        if (activeFilter != FilterType.BUS) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_ONE.zoom) {
                busMarkers?.clearItems()
                busMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        updateBusStationMarkers()
    }

    /**
     * Dravetor follows the LEVEL_TWO rule; its final reload goes through showEmptyState, which
     * refreshes the dravetor layer here.
     */
    private fun refreshDravetorMarkers() {
        if (activeFilter != FilterType.DRAVETOR) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                dravetorMarkers?.clearItems()
                dravetorMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        showEmptyState()
    }

    private fun refreshLecarMarkers() {
        if (activeFilter != FilterType.LECAR) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_ONE.zoom) {
                lecarMarkers?.clearItems()
                lecarMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        updateLecarMarkers()
    }

    /**
     * Called on camera idle, by resetFilter and by hideLoading. Each step reads activeFilter and
     * the current zoom, and the pass ends by recomputing bus polyline visibility for the same
     * zoom.
     */
    private fun refreshAllMarkers() {
        if (googleMap == null) return
        refreshSubwayMarkers()
        refreshTramwayMarkers()
        refreshSeaShuttleMarkers()
        refreshParkingMarkers()
        refreshBusMarkers()
        refreshLecarMarkers()
        refreshBicycleMarkers()
        refreshDravetorMarkers()
        refreshTotemMarkers()
        refreshScooterMarkers()
        refreshSellerMarkers()

        // Runs after every marker refresh, so polyline visibility follows each camera stop.
        updatePolylineVisibility()
    }

    /**
     * Parking follows the LEVEL_TWO rule and, once allowed, reloads every parking without a
     * viewport filter.
     */
    private fun refreshParkingMarkers() {
        if (activeFilter != FilterType.PARKING) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                parkingMarkers?.clearItems()
                parkingMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        updateParkingMarkers(poiSingleton.parkings)
    }

    /**
     * Works in two passes. The first draws bus lines that have no drawn polylines yet, when the
     * zoom is at least LEVEL_TWO or BUS is the filter. The second toggles the visibility of the
     * drawn bus polylines whenever the zoom differs from lastZoom.
     */
    private fun updatePolylineVisibility() {

        val zoom = googleMap?.cameraPosition?.zoom ?: return
        // Example: at exactly LEVEL_TWO this is true, and one step below it is false.
        val showBusLine =
            zoom >= ZoomType.LEVEL_TWO.zoom

        Log.d("SHOW_BUS", "checkPolyLineVisibility: " + showBusLine)

        if (showBusLine || activeFilter == FilterType.BUS) {
            // Handle bus lines
            polylines
                .filter { it.lineType == LineType.BUS.type }
                .forEach { line ->
                    val undrawn = line.polylines.isEmpty()
                    // undrawn is taken once before this loop, so every option of an undrawn line
                    // is added, even though line.polylines grows during the loop. A bus line
                    // passed to drawPolylines before the map existed still has an empty list and
                    // gets drawn here.
                    line.polyLinesOptions
                        .forEach {
                            googleMap?.let { map ->
                                if (undrawn) {
                                    it.visible(true)
                                    val gLine = map.addPolyline(it)
                                    line.polylines.add(gLine)
                                    polylineEntries.add(Pair(line.lineType, line))
                                }
                            }
                        }
                }
        }

        // Bus polylines are re-shown or hidden only when the zoom differs from lastZoom, which a
        // filter change clears. With no
        // filter they follow the zoom rule, for example shown at LEVEL_TWO and hidden below it.
        // With a filter active, they are shown only for BUS. lastZoom is updated afterwards, so a
        // second call at the same zoom changes nothing.
        if (lastZoom != googleMap?.cameraPosition?.zoom!!) {
            // Show/hide bus lines based on filter and zoom
            polylineEntries
                .filter { it.first == LineType.BUS.type }
                .forEach { ppp ->
                    ppp.second.polylines.forEach { line ->
                        if (activeFilter == null) {
                            line.setVisible(showBusLine)
                        } else {
                            line.setVisible(activeFilter == FilterType.BUS)
                        }
                    }
                }
            // Recorded only after a pass that toggled visibility; resetFilter and setFilter set it
            // to NaN to force the next pass.
            lastZoom = googleMap?.cameraPosition?.zoom!!

        }

    }

    /**
     * Sea shuttle follows the LEVEL_TWO rule and, when allowed, loads every station without a
     * viewport filter.
     */
    private fun refreshSeaShuttleMarkers() {
        if (activeFilter != FilterType.SEA_SHUTTLE) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                seaShuttleMarkers?.clearItems()
                seaShuttleMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        updateSeaShuttleMarkers()
    }

    /**
     * Seller follows the LEVEL_TWO rule; its reload goes through showLoading, which refreshes the
     * seller layer here.
     */
    private fun refreshSellerMarkers() {
        if (activeFilter != FilterType.SELLER) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                sellerMarkers?.clearItems()
                sellerMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        // showLoading is overridden below to run refreshMarkerLayer on the seller list.
        showLoading()
    }

    /**
     * Totem follows the LEVEL_TWO rule; its reload goes through showError, which refreshes the
     * totem layer here.
     */
    private fun refreshTotemMarkers() {
        if (activeFilter != FilterType.TOTEM) {
            if (googleMap?.cameraPosition?.zoom!! < ZoomType.LEVEL_TWO.zoom) {
                totemMarkers?.clearItems()
                totemMarkers?.cluster()
                return
            }
            if (activeFilter != null) {
                return
            }
        }
        // showError is overridden below to run refreshMarkerLayer on the totem vehicles.
        showError()
    }

    /**
     * Computes the markers inside the viewport from the data lists, not from the rendered layers.
     * With a filter, it uses that filter's list and matches on position; with no filter, it uses
     * the markers LiveData and matches on markerOptions.position. Without bounds, nothing counts
     * as visible.
     */
    private fun getVisibleMarkers(): List<MapMarkerVo> {

        // Filter types outside this mapping fall through to an empty list, which yields no visible
        // markers.
        val allVisibleMarkers = if (activeFilter != null) {
            val poiTypes = when (activeFilter) {
                FilterType.BICYCLE_STATION -> poiSingleton.bicycleStations
                FilterType.BICYCLE_SHELTERS -> poiSingleton.bicycleShelters
                FilterType.BICYCLE -> (poiSingleton.bicycleStations + poiSingleton.bicycleShelters)
                FilterType.BUS -> (poiSingleton.busStations)
                FilterType.LECAR -> (poiSingleton.lecarStations)
                FilterType.TRAMWAY -> (poiSingleton.tramwayStations)
                FilterType.SUBWAY -> (poiSingleton.subwayStations)
                FilterType.SEA_SHUTTLE -> (poiSingleton.seaShuttleStations)
                FilterType.SELLER -> (poiSingleton.sellers)
                FilterType.PARKING -> (poiSingleton.parkings)
                FilterType.TOTEM -> (poiSingleton.totemVehicles)
                FilterType.DRAVETOR -> (poiSingleton.dravetorStations)
                FilterType.SCOOTER, FilterType.SCOOTER_BLABLARIDE ->
                    (poiSingleton.blaBlaRideBikes)

                else -> arrayListOf()
            }
            // Markers outside the viewport, or all markers when the projection is missing, are
            // left out.
            val visible = ArrayList<MapMarkerVo>()
            // Get current visible bounds
            val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds

            for (i in poiTypes) {
                // Keep markers inside the visible bounds
                val isVisible = visibleBounds?.contains(i.position) ?: false
                if (isVisible)
                    visible.add(i)
            }
            if (visible.isEmpty() && firstLoad) {
                // Nothing in view on first load: move to the marker the presenter finds for the camera target
                val progress = googleMap?.cameraPosition
                progress?.let { pr ->
                    val bounds = pr.target
                    bounds?.let { presenter.findMarkerAt(it, poiTypes) }?.let { m ->
                        m.markerOptions?.position?.let { it1 ->
                            moveCameraTo(
                                it1
                            )
                        }
                    }
                }
            }
            // Cleared even when markers were found, so the recentering is tried only on the first
            // filtered call after creation or resetFilter. publishVisibleMarkers calls this method
            // twice, so its second call never recenters.
            firstLoad = false
            visible
        } else {
            // Get current visible bounds
            val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds
            // A null LiveData value yields an empty list.
            poiSingleton.markers.value?.filter {
                // Keep markers inside the visible bounds
                visibleBounds?.contains(it.markerOptions.position) ?: false
            } ?: listOf()
        }
        return allVisibleMarkers
    }

    /**
     * Pairs of lineType and line, filled by drawPolylines and by the first pass of
     * updatePolylineVisibility; only the BUS entries are read back.
     */
    private val polylineEntries = ArrayList<Pair<Int, MapPolylineVo>>()

    /**
     * Changes the selected state of a marker inside the layer that its filterType maps to. The
     * item is looked up by identifier among the items the manager holds, so the passed object may
     * be a different instance from the rendered one. A null marker or an unmapped type returns at
     * once.
     */
    private fun setMarkerSelection(
        marker: MapMarkerVo?,
        selected: Boolean
    ) {
        if (marker == null) {
            return
        }
        val colvo = when (marker.filterType) {
            FilterType.BICYCLE_STATION, FilterType.BICYCLE_SHELTERS, FilterType.BICYCLE -> bicycleMarkers
            FilterType.BUS -> busMarkers
            FilterType.LECAR -> lecarMarkers
            FilterType.TRAMWAY -> tramwayMarkers
            FilterType.SUBWAY -> subwayMarkers
            FilterType.SEA_SHUTTLE -> seaShuttleMarkers
            FilterType.SELLER -> sellerMarkers
            FilterType.PARKING -> parkingMarkers
            FilterType.TOTEM -> totemMarkers
            FilterType.DRAVETOR -> dravetorMarkers
            FilterType.SCOOTER, FilterType.SCOOTER_BLABLARIDE -> scooterMarkers
            else -> return
        }
        // The layer only holds what was last loaded; a marker outside the last viewport load is
        // not found and its layer is not updated.
        val clusterItems = colvo?.algorithm?.items


        // Only the first item with a matching identifier is changed; duplicates keep their state.
        val clusterItem = clusterItems?.firstOrNull { it.identifier == marker.identifier }
        clusterItem?.isSelected = selected

        // The tag is replaced with a fresh random UUID string when selecting, and for TOTEM
        // markers on deselection too.
        var drawable = selected

        // Totem markers get a new tag on deselection too
        if (marker.filterType == FilterType.TOTEM) {
            drawable = true
        }

        if (drawable) {
            clusterItem?.tag = UUID.randomUUID().toString()
        }

        // For BUS, the passed object itself is also flagged, whether or not it was found in the
        // layer.
        if(marker.filterType == FilterType.BUS){
            marker.isSelected = selected
        }

        // updateItem followed by cluster() makes the renderer redraw the changed item; nothing is
        // redrawn when the item was not found.
        if (clusterItem != null) {
            colvo?.updateItem(clusterItem)
            if (colvo != null) {
                colvo.cluster()
            }
        }
    }

    /**
     * The same fragment handles cluster and item clicks for every layer in filterGroups.
     */
    private fun attachMarkerListeners() {
        filterGroups.forEach { group ->
            group.first?.setOnClusterClickListener(this)
            group.first?.setOnClusterItemClickListener(this)
        }
    }

    /**
     * Streams device fixes into locationState. When location is not ready, it calls
     * onGpsStateChanged(true, 2) and stops. It is started from onViewCreated and from
     * onPermissionGranted with request code 2, and onPause stops it.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (!isLocationReady()) {
            onGpsStateChanged(true, 2)
            return
        }

        // Asks for a fix about every 10 s, never more often than every 5 s, and only after at
        // least 30 m of movement, at high accuracy.
        val request = LocationRequest.create().apply {
            fastestInterval = 5000
            interval = 10000
            // high accuracy priority
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = 30f
        }

        // Each fix is posted to locationState, so observers receive it on the main thread.
        locationCallbackRef = WeakReference(object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let { location ->
                    locationState.postValue(LatLng(location.latitude, location.longitude))
                }
            }
        })

        // Readiness is checked again just before the request; a failure at that point is recorded
        // in Crashlytics instead of requesting updates.
        val callback = locationCallbackRef?.get() ?: return
        val activity = activity ?: return
        if (!isLocationReady()) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("initLocationTracking"))
            return
        }
        LocationServices.getFusedLocationProviderClient(activity)
            .requestLocationUpdates(request, callback, Looper.getMainLooper())

    }

    /**
     * Bound to the looper of the thread that creates the fragment; it runs the debounced refresh.
     */
    private val handler = Handler()
    /**
     * A single instance, so removeCallbacks in the move listener can cancel the pending run.
     */
    private val refreshRunnable = Runnable {
        publishVisibleMarkers()
    }

    /**
     * Run 200 ms after camera moves settle and directly by setFilter.
     */
    private fun publishVisibleMarkers() {
        val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds

        // The event is posted only when the viewport bounds are known; the listener below is
        // called either way, with an empty list when there is no map.
        visibleBounds?.center?.let {
            val markers = getVisibleMarkers()
            EventBus.getDefault().post(MapCenterChangedEvent(it, visibleBounds, markers))
        }
        // getVisibleMarkers is computed a second time here rather than reusing the list above.
        visibleMarkersListener?.onVisibleMarkersChanged(getVisibleMarkers())
    }

    /**
     * Latest device position from location updates, null until the first fix; getLastLocation
     * reads it.
     */
    val locationState = MutableLiveData<LatLng?>(null)

    /**
     * Moves the selection from the previous marker to the clicked one, stores its id in the shared
     * companion, glides the camera there at the current zoom (16 without a camera) and asks the
     * presenter for its details.
     */
    override fun onClusterItemClick(marker: MapMarkerVo?): Boolean {
        selectedMarker?.let { setMarkerSelection(it, false) }
        setMarkerSelection(marker, true)
        selectedMarker = marker
        selectedMarkerId = selectedMarker?.identifier

        marker?.let { m ->
            val position: LatLng = m.markerOptions.position
            animateCameraTo(position, true, googleMap?.cameraPosition?.zoom ?: 16f)
            presenter.showMarkerDetail(m)
        }
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true
    }

    /**
     * Selects a marker the home screen opened (from a list rather than a map click) and moves the
     * camera to it, without posting a new click.
     */
    fun showMarker(marker: MapMarkerVo) {
        // Same selection steps as a map click, without presenter.showMarkerDetail.
        selectedMarker?.let { setMarkerSelection(it, false) }
        setMarkerSelection(marker, true)
        selectedMarker = marker
        selectedMarkerId = marker.identifier
        animateCameraTo(marker.markerOptions.position, true, googleMap?.cameraPosition?.zoom ?: 16f)
    }

    /**
     * Only asks the presenter to reset its view; the map and its layers are untouched.
     */
    fun startPresenter() {
        presenter.resetView()
    }

    /**
     * Returns to the unfiltered state. Filter-specific layers then follow only the zoom rules, and
     * the empty-view recentering becomes possible again.
     */
    fun resetFilter() {
        activeFilter = null
        firstLoad = true
        // NaN makes the polyline pass inside refreshAllMarkers reapply bus visibility. The
        // explicit call below then finds lastZoom equal to the zoom and only runs the drawing
        // pass.
        lastZoom = Float.NaN
        presenter.clearSelection()
        refreshAllMarkers()
        updatePolylineVisibility()
    }

    /**
     * Draws each line the presenter sends and records it in polylines and polylineEntries.
     * Tramway, subway and train lines are visible at any zoom, while other types are visible only
     * at LEVEL_TWO or above. Example: a bus line drawn one step below LEVEL_TWO starts hidden.
     */
    override fun drawPolylines(mapPolylines: List<MapPolylineVo>) {
        val currentZoom = googleMap?.cameraPosition?.zoom ?: 18f
        // Without a camera the zoom counts as 18 for this check.
        val shouldShow = currentZoom >= ZoomType.LEVEL_TWO.zoom
        mapPolylines.forEach { line ->
            line.polylines = ArrayList()
            line.polyLinesOptions
                .forEach {
                    googleMap?.let { map ->
                        val show = line.lineType == LineType.TRAMWAY.type ||
                                line.lineType == LineType.SUBWAY.type ||
                                line.lineType == LineType.TRAIN.type ||
                                shouldShow
                        it.visible(show)
                        val gLine = map.addPolyline(it)
                        line.polylines.add(gLine)
                    }
                }
            // The line is recorded even when no map was there to draw it; its empty polylines list
            // then lets updatePolylineVisibility draw bus lines later.
            polylines.add(line)
            polylineEntries.add(Pair(line.lineType, line))
        }
    }

    /**
     * Passes the callback to the child map fragment; it is lost if called before onViewCreated has
     * found it.
     */
    fun getMapAsync(callback: OnMapReadyCallback) {
        mapFragment?.getMapAsync(callback)
    }


    /**
     * Unflags the current marker in its layer and, when asked, tells subscribers through
     * ClearSelectionEvent; the local and shared selections are cleared in either case.
     */
    fun deselectMarker(publishEvent: Boolean) {
        setMarkerSelection(selectedMarker, false)

        if (publishEvent) {
            EventBus.getDefault().post(ClearSelectionEvent())
        }
        selectedMarker = null
        selectedMarkerId = null
    }


    /**
     * Example flows: without location readiness, it stores the callback and asks for permission;
     * without a map, it queues the request for setUpMap. Otherwise it moves to the last known fix
     * at LEVEL_TWO zoom, or to the default center at LEVEL_ONE when there is no fix or the lookup
     * fails.
     */
    @SuppressLint("MissingPermission")
    fun centerToMyPosition(
        animated: Boolean = false,
        callback: (() -> Unit)? = null
    ) {

        if (!isLocationReady()) {
            pendingLocationCallback = callback
            requestLocationPermission(true)
            return
        }

        if (this.googleMap == null) {
            pendingCenter = true
            pendingCenterAnimated = animated
            pendingCenterCallback = callback
            return
        }

        enableMyLocation()

        val activity = activity ?: return
        if (!isLocationReady()) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("centerToMyPosition"))
            return
        }

        val client = LocationServices.getFusedLocationProviderClient(activity)

        val task = client.lastLocation
        // The callback runs after the camera call in both the success and failure paths; a
        // canceled task calls neither path.
        task.addOnSuccessListener { location ->
            if (location != null) {
                animateCameraTo(
                    LatLng(location.latitude, location.longitude),
                    animated,
                    ZoomType.LEVEL_TWO.zoom
                )
            } else {
                moveToDefaultCenter(
                    ZoomType.LEVEL_ONE.zoom
                )
            }
            callback?.invoke()
        }

        task.addOnFailureListener {
            moveToDefaultCenter(
                ZoomType.LEVEL_ONE.zoom
            )
            callback?.invoke()
        }
    }

    /**
     * Fits the camera to the event's bounds with padding from a dimension resource, jumping or
     * animating as the event asks; there is no effect without a map.
     */
    @Subscribe
    fun centerToMultiplesPosition(event: CenterToLatLngBoundsEvent) {
        if (!event.animate) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    event.latLngBounds,
                    resources.getDimensionPixelSize(DimenIds.boundsPadding)
                )
            )
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    event.latLngBounds,
                    resources.getDimensionPixelSize(DimenIds.boundsPadding)
                )
            )
        }

    }

    /**
     * Forwards the event's position, animation flag and zoom to animateCameraTo.
     */
    @Subscribe
    fun centerToPosition(event: CenterToLatLngEvent) {
        animateCameraTo(event.latLng, event.animate, event.zoom)
    }


    /**
     * Overridden to refresh the dravetor layer through refreshMarkerLayer.
     */
    override fun showEmptyState() {
        refreshMarkerLayer(
            dravetorMarkers,
            poiSingleton.dravetorStations,
            arrayListOf(FilterType.DRAVETOR)
        )
    }

    /**
     * Overridden to re-run the bicycle refresh.
     */
    override fun hideEmptyState() {
        refreshBicycleMarkers()
    }

    /**
     * Forwards the section to the presenter's path drawing; the overload below forwards clear
     * events to showPointSections.
     */
    @Subscribe
    fun getSectionMapEvent(event: SectionMapEvent) {
        presenter.showPathSections(event.section)
    }

    @Subscribe
    fun getSectionMapEvent(event: SectionMapClearEvent) {
        presenter.showPointSections(event.section)
    }

    /**
     * Runs nothing when the fragment has no context.
     */
    override fun onGpsStateChanged(locationServiceEnabled: Boolean, reason: Int) {
        context?.let {
            // When the rationale should be shown and location services are on, the camera goes to
            // the default center and the pending callback runs without being cleared; every other
            // case goes to the superclass.
            if (androidx.core.app.ActivityCompat
                    .shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                && locationServiceEnabled
            ) {
                moveToDefaultCenter(
                    ZoomType.LEVEL_ONE.zoom
                )
                pendingLocationCallback?.invoke()
            } else {
                super.onGpsStateChanged(locationServiceEnabled, reason)
            }
        }
    }

    /**
     * Null while there is no map; setFilter then skips its camera update.
     */
    override fun getCurrentZoom(): Float? =
        googleMap?.cameraPosition?.zoom

    /**
     * Request code 1 centers on the device, and code 2 centers and also starts location updates.
     * Any other code returns before the pending callback runs.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (isLocationReady()) {
            when (requestCode) {
                1 -> {
                    centerToMyPosition()
                }

                2 -> {
                    centerToMyPosition()
                    startLocationUpdates()
                }

                else -> return
            }
        } else {
            moveToDefaultCenter(
                ZoomType.LEVEL_ONE.zoom
            )
        }
        // After either branch the pending callback runs once and is dropped.
        pendingLocationCallback?.invoke()
        pendingLocationCallback = null
    }

    /**
     * Exposes the current map, which is null before setUpMap.
     */
    fun getGoogleMapAccessor() = googleMap

    /**
     * Every line drawn by drawPolylines or updatePolylines; updatePolylineVisibility scans it for
     * undrawn bus lines.
     */
    private val polylines = ArrayList<MapPolylineVo>()
    private val markers = ArrayList<MapMarkerVo>()


    /**
     * Draws lines without the zoom rule of drawPolylines and without adding them to
     * polylineEntries, so the bus visibility pass never toggles these.
     */
    override fun updatePolylines(mapPolylines: List<MapPolylineVo>) {
        mapPolylines.forEach { line ->
            line.polylines = ArrayList()
            line.polyLinesOptions
                .forEach {
                    googleMap?.let { map ->
                        val gLine = map.addPolyline(it)

                        // Dotted path sections get a dash, gap, dash pattern whose lengths come
                        // from dimension resources in pixels.
                        if (line is MapPathSectionVo && line.isDotted) {
                            val stroke = resources.getDimensionPixelSize(DimenIds.dashLength)
                            gLine.setPattern(
                                listOf<PatternItem>(
                                    Dash(stroke.toFloat()),
                                    Gap(
                                        resources.getDimensionPixelSize(DimenIds.gapLength)
                                            .toFloat()
                                    ),
                                    Dash(stroke.toFloat())
                                )
                            )
                        }

                        line.polylines.add(gLine)
                    }
                }
            // Lines are recorded even when no map was there to draw them.
            polylines.add(line)
        }
    }

    /**
     * Zooms in one level, centered on the clicked cluster; the !! throws without a camera
     * position. Returning true consumes the click.
     */
    override fun onClusterClick(cluster: Cluster<MapMarkerVo>?): Boolean {
        cluster?.position?.let { pos ->
            val update = CameraUpdateFactory.newLatLngZoom(pos, googleMap?.cameraPosition?.zoom!! + 1)
            update?.let {
                googleMap?.animateCamera(it)
            }
        }
        return true
    }

    /**
     * Reports the last known fix to onSuccess, and calls onFailure when location is not ready or
     * the fix is null, canceled or failed.
     */
    @SuppressLint("MissingPermission")
    fun getMyPosition(
        onSuccess: (LatLng) -> Unit,
        onFailure: () -> Unit
    ) {
        if (!isLocationReady()) {
            onFailure()
            return
        }

        // Without an activity, or if the second readiness check fails, it returns without calling
        // either callback.
        val activity = activity ?: return


        if (!isLocationReady()) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("getMyPosition"))
            return
        }

        val client = LocationServices.getFusedLocationProviderClient(activity)
        val task = client.lastLocation
        task.addOnSuccessListener { location ->
            if (location != null) {
                onSuccess(LatLng(location.latitude, location.longitude))
            } else {
                onFailure()
            }
        }
        task.addOnCanceledListener {
            onFailure()
        }
        task.addOnFailureListener {
            onFailure()
        }
    }

    /**
     * Must be assigned before onViewCreated and onStop, because both call it.
     */
    override lateinit var presenter: HomeMapsView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the binding for the fragment and returns its root as the view.
        return FrameLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * Removes the updates registered in startLocationUpdates and clears the reference, so a second
     * pause removes nothing.
     */
    override fun onPause() {
        locationCallbackRef?.get()?.let {
            LocationServices.getFusedLocationProviderClient(requireActivity())
                .removeLocationUpdates(it)
        }
        locationCallbackRef?.clear()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Stops the presenter and then stops receiving events.
     */
    override fun onStop() {
        super.onStop()
        presenter.stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Restores presenter state from the arguments, sets up the map asynchronously, hides one
     * built-in map button and starts location updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onRestoreState(arguments)
        // If the container holds no SupportMapFragment, mapFragment stays null and setUpMap never
        // runs.
        val fragment = (childFragmentManager.findFragmentById(ViewIds2.mapContainer) as SupportMapFragment?)
        this.mapFragment = fragment
        mapFragment?.getMapAsync(OnMapReadyCallback { googleMap ->
            setUpMap(googleMap)
        })

        // Hide one of the map's built-in buttons
        ((mapFragment?.view?.findViewById<View>("1".toInt())?.parent) as? View)?.findViewById<View?>(
            "2".toInt()
        )?.visibility = View.GONE

        startLocationUpdates()

    }

    /**
     * Overridden to reload the scooter layer through refreshMarkerLayer.
     */
    override fun clearPolylines() {
        refreshMarkerLayer(
            scooterMarkers,
            poiSingleton.blaBlaRideBikes,
            arrayListOf(FilterType.SCOOTER, FilterType.SCOOTER_BLABLARIDE)
        )
    }

    /**
     * Overridden to reload the seller layer through refreshMarkerLayer.
     */
    override fun showLoading() {
        refreshMarkerLayer(
            sellerMarkers,
            poiSingleton.sellers,
            arrayListOf(FilterType.SELLER)
        )
    }

    /**
     * EventBus subscriber for FilterType events. It publishes the new filter's visible markers,
     * empties every layer the filter does not select and reloads the one it does. Example:
     * BICYCLE_SHELTERS matches only the bicycle group, so the other ten layers are cleared and
     * updateFilteredMarkers loads the shelters inside the viewport.
     */
    @Subscribe
    fun setFilter(mFilterType: FilterType) {
        presenter.applyFilter(mFilterType)

        activeFilter = mFilterType

        // Runs before the layers are reloaded, which works because getVisibleMarkers reads the
        // data lists rather than the layers.
        publishVisibleMarkers()

        //Clear all markers except the current filter
        filterGroups.filter { group ->
            !group.second.any { it == activeFilter }
        }.forEach { p ->
            p.first?.clearItems()
            // A type that matches no group leaves every layer empty, and the loop below then does
            // nothing.
            p.first?.cluster()
        }

        //Reload the markers of the current filter
        filterGroups.filter { group ->
            group.second.any { it == activeFilter }
        }.forEach { p ->
            p.first?.clearItems()

            // Runs once per matching group, and every type belongs to one group only. PARKING goes
            // through zoomToFit, which reloads every parking because PARKING is now the filter.
            when (activeFilter) {
                FilterType.BICYCLE_STATION, FilterType.BICYCLE_SHELTERS, FilterType.BICYCLE -> updateFilteredMarkers()
                FilterType.BUS -> updateBusStationMarkers()
                FilterType.LECAR -> updateLecarMarkers()
                FilterType.TRAMWAY -> updateTramwayMarkers()
                FilterType.SUBWAY -> updateSubwayMarkers()
                FilterType.SEA_SHUTTLE -> updateSeaShuttleMarkers()
                FilterType.SELLER -> showLoading()
                FilterType.PARKING -> zoomToFit()
                FilterType.TOTEM -> showError()
                FilterType.DRAVETOR -> showEmptyState()
                FilterType.SCOOTER, FilterType.SCOOTER_BLABLARIDE -> clearPolylines()
                else -> {}
            }
        }

        // Forces the polyline pass below to reapply bus visibility under the new filter.
        lastZoom = Float.NaN
        updatePolylineVisibility()

        // Moves the camera to its own current zoom; there is no update without a camera.
        val cameraUpdate = (getCurrentZoom()?.let { CameraUpdateFactory.zoomTo(it) })

        cameraUpdate?.let {
            googleMap?.moveCamera(it)
        }

    }


    /**
     * Handles FilterHolder events by letting the presenter select the filter, the same call
     * setUpMap makes once the map is ready.
     */
    @Subscribe
    fun showAllPois(event: FilterHolder) {
        presenter.selectFilter(event.filterType)
    }

    /**
     * Overridden to reload the totem layer through refreshMarkerLayer.
     */
    override fun showError() {
        refreshMarkerLayer(
            totemMarkers,
            poiSingleton.totemVehicles,
            arrayListOf(FilterType.TOTEM)
        )
    }

    /**
     * Overridden to re-run the parking refresh.
     */
    override fun zoomToFit() {
        Log.e("onParkingReady", "onParkingReady")
        refreshParkingMarkers()
    }

    /**
     * Null until the first location fix arrives.
     */
    fun getLastLocation(): LatLng? = locationState.value

    /**
     * Overridden to re-run every layer refresh and the polyline pass.
     */
    override fun hideLoading() {

        refreshAllMarkers()

    }

    /**
     * Shared by all instances; only this class can write the values, and other code can only read
     * them.
     */
    companion object {
        /**
         * Null means no filter, so every layer follows its zoom rule.
         */
        var activeFilter: FilterType? = null
            private set
        /**
         * Identifier of the selected marker, or null when nothing is selected.
         */
        var selectedMarkerId: String? = null
            private set
        var zoomBelowOne = false
            private set
        /**
         * This flag and zoomBelowOne and zoomBelowThree hold their initial values until the first
         * camera stop and are recomputed on every stop after that.
         */
        var zoomBelowTwo = true
            private set
        var zoomBelowThree = true
            private set
    }
}
