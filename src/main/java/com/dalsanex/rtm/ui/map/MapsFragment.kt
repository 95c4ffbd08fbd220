/*
 * Shows a Google Map whose markers and polylines are supplied by the presenter through the MapView
 * methods, and turns map gestures and EventBus events into presenter calls or camera moves. Most
 * work depends on googleMap, which stays null until the async map callback runs. Centering
 * requests that arrive too early are stored in pending fields and replayed from that callback or
 * from the permission result. The markers list holds the domain objects for what is on screen.
 * Selecting or deselecting a marker removes its Marker and adds a new one, so the selection is
 * tracked by the new Marker's id. Device location is tracked into a LiveData between
 * onViewCreated/onResume and onPause.
 */
package com.dalsanex.rtm.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils
import app.common.UnitsConverter
import app.filter.CenterToLatLngBoundsEvent
import app.filter.CenterToLatLngEvent
import app.filter.ClearSelectionEvent
import app.filter.ClickOnMapEvent
import app.filter.FilterHolder
import app.filter.LineRemovedEvent
import app.filter.MapCenterChangedEvent
import app.filter.SectionMapClearEvent
import app.filter.SectionMapEvent
import app.filter.ShowLineEvent
import app.filter.ShowSelectedStationEvent
import app.filter.ShowStationsEvent
import app.keys.MapMarkers
import app.keys.MapPresenter
import app.keys.MapView
import app.keys.MarkerTag
import app.map2.MapLayersViewModel
import app.res.R
import app.ui.binding.FrameLayoutBinding
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType
import com.dalsanex.rtm.domain_android.model.common.MapBicycleDomain
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import com.dalsanex.rtm.domain_android.model.common.MapScooterDomain
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Implements MapView, through which the presenter pushes markers (updateMapMarkers) and polylines
 * (showPolylines) and reads the viewport (getVisibleBounds, getCurrentZoom).
 */
class MapsFragment : LocationFragment(), MapView {

    /**
     * The Marker currently drawn with the selected icon. Selecting re-adds markers, so this always
     * points at the newest Marker object, and lookups compare it to markers' entries by id.
     */
    private var selectedMarker: Marker? = null
    /**
     * The handler and runnable together debounce marker refreshes while the camera is moving (see
     * the camera move listener).
     */
    private val handler = Handler()
    private val refreshRunnable = Runnable { refreshVisibleMarkers();  }

    /**
     * Every MapPolylineVo passed to showPolylines, kept so that a clicked Polyline can be traced
     * back to its domain object. Entries are only ever appended.
     */
    private val polylines = arrayListOf<MapPolylineVo>()
    /**
     * Domain markers currently on the map, each holding its live Marker in `marker`.
     * updateMapMarkers diffs this list against the presenter's list.
     */
    private val markers = arrayListOf<MapMarkerVo>()

    private lateinit var binding: FrameLayoutBinding
    @Inject
    override lateinit var presenter: MapPresenter
    @Inject
    lateinit var poiSingleton: MapLayersViewModel

    private var mapFragment: SupportMapFragment? = null
    private var googleMap : GoogleMap? = null
    /**
     * Set when centerToMyPosition is called before the map exists, and read by mapReadyCallback to
     * center once the map is ready.
     */
    private var pendingLocationCenter = false
    /**
     * When set, it receives the visible markers after each debounced refresh.
     */
    private var markersListener: MarkersListener? = null
    /**
     * Held only weakly. After onPause clears it, get() returns null, which makes onResume start
     * tracking again.
     */
    private var locationCallbackRef: WeakReference<LocationCallback>? = null
    /**
     * Callback waiting on a permission or GPS result. onPermissionGranted or onGpsStateChanged
     * runs it, and onPermissionGranted clears it.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Callback of a centering request deferred until the map is ready.
     */
    private var pendingCenterCallback: (() -> Unit)? = null
    /**
     * Invoked only for camera moves started by a user gesture, never for moveCamera or
     * animateCamera calls made in code.
     */
    private var cameraMoveCallback: (() -> Unit)? = null
    private var shouldCenterOnLoad = true

    /**
     * Starts as null and is updated by the location tracking callback on the main looper.
     */
    private var myPositionLiveData = MutableLiveData<LatLng>(null)

    // GOOGLE MAP
    private val mapReadyCallback = OnMapReadyCallback { gMap ->
        googleMap = gMap
        // Clearing the map removes every overlay, so the old selection reference is dropped along
        // with it.
        selectedMarker = null
        googleMap?.clear()
        // The built-in button is hidden. Centering goes through centerToMyPosition instead.
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        // Replays a centering request made before the map was ready. The callback is taken and
        // nulled first, so centerToMyPosition can store a new one if it has to defer again.
        if (pendingLocationCenter) {
            enableMyLocationLayer()
            val replayCallback = pendingCenterCallback
            pendingCenterCallback = null
            centerToMyPosition(callback = replayCallback)
        } else {
            moveCameraToDefault()
        }

        ViewUtils.bindMap(this, gMap)

        // ---- Marker click ----
        gMap.setOnMarkerClickListener { marker ->
            val solMarker = marker.tag as? MarkerTag
            // A marker with no MarkerTag counts as clickable, because null != false. Returning
            // false keeps the map's default marker click behaviour.
            if (solMarker?.isClickable != false) {
                selectMarker(marker)
            }
            false
        }

        // ---- Polyline click : sélection côté domaine ----
        gMap.setOnPolylineClickListener { polyline ->
            polylines.find { poly -> poly.polylines.any { it == polyline } }
                ?.let { found -> presenter.onPolylineClick(found) }
        }

        // A long press posts the pressed point together with the last known position, or with null
        // when no position can be obtained.
        gMap.setOnMapLongClickListener { latLng ->
            getMyPosition(success = { location ->
                EventBus.getDefault().post(ClickOnMapEvent(latLng, location))
            }, failure = {
                EventBus.getDefault().post(ClickOnMapEvent(latLng, null))
            })
        }


        // Each move cancels the pending refresh and schedules it again 200 ms later. The refresh
        // therefore runs once, after the camera has been still for 200 ms.
        gMap.setOnCameraMoveListener {
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 200)
        }

        gMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                cameraMoveCallback?.invoke()
            }
        }
    }

    /**
     * Moves to fixed coordinates without animation. Zoom defaults to LEVEL_ONE.
     */
    private fun moveCameraToDefault(zoom: Float = ZoomType.LEVEL_ONE.zoom) {
        moveCamera(LatLng(43.2925, 5.375), false, zoom)
    }

    /**
     * Returns markers that have a Marker which is visible and inside the current viewport. Markers
     * without a Marker are skipped through return@filter. The result is empty while the map or its
     * projection is missing.
     */
    private fun getVisibleMarkers(): List<MapMarkerVo> {
        return googleMap?.projection?.visibleRegion?.latLngBounds?.let { bounds ->
            markers.filter { marker ->
                bounds.contains(marker.marker?.position ?: return@filter false)
                        && marker.marker?.isVisible == true
            }
        }.orEmpty()
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocationLayer() {
        // Does nothing unless the map exists and location is ready. It is called again from the
        // map ready callback and from centerToMyPosition.
        if (googleMap != null && isLocationReady()) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationTracking() {
        // Without location readiness this goes through onGpsStateChanged with code 2. When
        // permission is granted, that code makes onPermissionGranted center the camera and call
        // this method again.
        if (!isLocationReady()) {
            onGpsStateChanged(true, 2)
        } else {
            val locationRequest = LocationRequest.create().apply {
                // Asks for updates every 10 s, at most every 5 s, and only after moving at least
                // 30 m.
                interval = 10_000
                fastestInterval = 5_000
                smallestDisplacement = 30f
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            locationCallbackRef = WeakReference(object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.lastLocation?.let { location ->
                        // mise à jour LiveData
                        myPositionLiveData.value = LatLng(location.latitude, location.longitude)
                    }
                }
            })

            // Reads the callback back from the weak reference to register it. With no activity, it
            // returns without requesting updates.
            locationCallbackRef?.get()?.let { safeCallback ->
                val context = activity ?: return
                // Readiness is checked again just before the request. A failure is reported to
                // Crashlytics and no updates are requested.
                if (!isLocationReady()) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("initLocationTracking"))
                    return
                }
                val client = LocationServices.getFusedLocationProviderClient(context)
                // Updates arrive on the main looper, which the LiveData.value assignment in the
                // callback requires.
                client.requestLocationUpdates(
                    locationRequest, safeCallback, Looper.getMainLooper()
                )
            }
        }
    }

    /**
     * Posts the viewport center, its bounds and the visible markers, asks the presenter to reload
     * markers, then notifies markersListener.
     */
    private fun refreshVisibleMarkers() {
        googleMap?.projection?.visibleRegion?.latLngBounds?.let { region ->
            region.center?.let { EventBus.getDefault().post(MapCenterChangedEvent(it, region, getVisibleMarkers())) }
        }
        presenter.reloadMarkers()
        markersListener?.onMarkersLoaded(getVisibleMarkers())
    }

    /**
     * Changes a marker's icon by removing its Marker and adding a new one from the mutated
     * markerOptions. The domain object's marker field and selectedMarker then point at the new
     * Marker, so Marker identity changes on every selection.
     */
    fun selectMarker(
        marker: Marker,
        triggerEvent: Boolean = true,
        changeZoom: Boolean = true,
        focus : Boolean = true,
    ) {
        // Without a context nothing happens, not even the camera move.
        val markerContext = context ?: return
        // Looked up by Marker equality. If the marker is not in the list, there is no camera move
        // and no presenter call, but the id-based icon swaps below still run.
        val selectedMarkerVo = markers.find { it.marker == marker }
        selectedMarkerVo?.let {
            if (focus) {
                val position = it.markerOptions.position
                // Keeps the current zoom. 16 is used only when there is no camera position.
                val currentZoom = googleMap?.cameraPosition?.zoom ?: 16f
                moveCamera(position, true, currentZoom)
            }
            if (triggerEvent) {
                presenter.onMarkerClick(it)
            }
        }
        //  Enleve selection du précédent
        if (marker.id != selectedMarker?.id) {
            // Redraws the previously selected marker with its normal icon.
            markers.find { it.marker?.id == selectedMarker?.id }?.let {
                // Picks the icon category. Stations map their type through LineType to FilterType,
                // and a bus station whose operator contains "C13" or "LER" becomes LECAR. Other
                // subclasses map by class, and anything else falls back to BUS. For example, a
                // bus-type station with operator "C13" gets LECAR.
                val mapMarkerVo = (it as? MapStationVo)?.let { station ->
                   if (FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.BUS && (station.operator.contains("C13") || station.operator.contains("LER")))
                        FilterType.LECAR
                    else FilterType.findFilterType(LineType.findLineType(station.type))
                } ?: when (it) {
                    is MapDravetorStationVo -> FilterType.DRAVETOR
                    is MapTotemVehicleVo -> FilterType.TOTEM
                    is MapParkingVo -> FilterType.PARKING
                    is MapSellerVo -> FilterType.SELLER
                    is MapTordaLioVo -> FilterType.BICYCLE_STATION
                    is MapBicycleSheltersVo -> FilterType.BICYCLE_SHELTERS
                    is MapBlaBlaRideBikeVo -> FilterType.SCOOTER_BLABLARIDE
                    else -> FilterType.BUS
                }
                // linesName exists only for stations. alternate is the `level` of the four
                // subtypes that have one, otherwise null.
                val lineType = (it as? MapStationVo)?.linesName
                val alternate = when (it) {
                    is MapParkingVo -> it.level
                    is MapTotemVehicleVo -> it.level
                    is MapTordaLioVo -> it.level
                    is MapBlaBlaRideBikeVo -> it.level
                    else -> null
                }
                // The same markerOptions object is mutated in place, so it keeps the most recent
                // icon for later re-adds.
                googleMap?.apply {
                    it.markerOptions
                        .zIndex(10f)
                        .visible(true)
                        .anchor(.5f, .5f)
                        .flat(true)
                        .icon(MapMarkers.filterIcon(mapMarkerVo, lineType, !changeZoom, markerContext, alternate))

                    it.marker?.remove()
                    val update = addMarker(it.markerOptions)
                    // Stores the new Marker so later id lookups find it. No MarkerTag is set here,
                    // so re-added markers count as clickable in the click listener.
                    update?.let { refreshMarker -> it.marker = refreshMarker }
                }
            }
            // Applique Selection
            markers.find { it.marker?.id == marker.id }?.let {
                val mapMarkerVo = (it as? MapStationVo)?.let { station ->
                    if (FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.BUS && (station.operator.contains("C13") || station.operator.contains("LER")))
                        FilterType.LECAR
                    else FilterType.findFilterType(LineType.findLineType(station.type))
                } ?: when (it) {
                    is MapDravetorStationVo -> FilterType.DRAVETOR
                    is MapTotemVehicleVo -> FilterType.TOTEM
                    is MapParkingVo -> FilterType.PARKING
                    is MapSellerVo -> FilterType.SELLER
                    is MapTordaLioVo -> FilterType.BICYCLE_STATION
                    is MapBicycleSheltersVo -> FilterType.BICYCLE_SHELTERS
                    is MapBlaBlaRideBikeVo -> FilterType.SCOOTER_BLABLARIDE
                    else -> FilterType.BUS
                }
                val lineType = (it as? MapStationVo)?.linesName
                val alternate = when (it) {
                    is MapParkingVo -> it.level
                    is MapTotemVehicleVo -> it.level
                    is MapTordaLioVo -> it.level
                    is MapBlaBlaRideBikeVo -> it.level
                    else -> null
                }

                googleMap?.apply {
                    it.markerOptions
                        .zIndex(10f)
                        .visible(true)
                        .anchor(.5f, .5f)
                        .flat(true)
                        .icon(MapMarkers.filterIcon(mapMarkerVo, lineType, true, markerContext, alternate))

                    it.marker?.remove()
                    val update = addMarker(it.markerOptions)

                    update?.let { refreshMarker ->
                        it.marker = refreshMarker
                        // selectedMarker changes only when addMarker returns a Marker.
                        selectedMarker = refreshMarker
                    }
                }
            }
        }
    }

    /**
     * Runs only when the map exists; otherwise the incoming list is dropped. Membership uses
     * MapMarkerVo equality. For example, with current [A,B,C], C selected, and incoming [B,D]: A
     * is removed and C stays, B keeps its existing object and Marker, and D is added, giving
     * [B,C,D].
     */
    override fun updateMapMarkers(mapMarkers: List<MapMarkerVo>) {
        googleMap?.run {

            // The selected entry is never removed here, even when it is absent from the new list.
            markers.filter { !mapMarkers.contains(it) && it.marker != selectedMarker }.apply {
                forEach {
                    it.marker?.remove()
                }
            }.also {
                markers.removeAll(it)
            }

            val refreshed = markers.filter { mapMarkers.contains(it) }
            // Only entries not already present get a Marker. The list's own equal instances are
            // kept in place of the incoming ones.
            mapMarkers.minus(refreshed).
                    apply {
                    forEach {
                        it.markerOptions.zIndex(10f).visible(true).anchor(.5f, .5f).flat(true)
                        val marker = addMarker(it.markerOptions)
                        marker?.let { added ->
                            added.tag = MarkerTag(it.isClickable)
                            it.marker = added
                        }
                    }
                }.also { markers.addAll(it) }

            // Publishes the fragment's own mutable list instance, not a copy.
            poiSingleton.markerUpdates.value = markers
        }
    }

    /**
     * Works in three stages: permission, map readiness, then the last known location. andFocus
     * chooses an animated move. A position centers at zoom 17, while a null location or a failure
     * falls back to the default camera. The callback runs after either outcome.
     */
    @SuppressLint("MissingPermission")
    fun centerToMyPosition(andFocus: Boolean = false, callback: (() -> Unit)? = null) {
        if (!isLocationReady()) {
            pendingCallback = callback
            requestLocationPermission(true)
            return
        }
        // Si la carte n'est pas encore prête, on retient l'intention puis on sort proprement
        if (googleMap == null) {
            pendingLocationCenter = true
            pendingCenterCallback = callback
            return
        }

        // À ce stade :
        // - la permission est accordée
        enableMyLocationLayer()
        // With no activity this returns silently, and the callback is never invoked.
        val ctx = activity ?: return
        val client = LocationServices.getFusedLocationProviderClient(ctx)

        if (!isLocationReady()) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("centerToMyPosition"))
            return
        }
        val task = client.lastLocation
        task.addOnSuccessListener { location ->
            location?.let {
                val latLng = LatLng(it.latitude, it.longitude)
                moveCamera(latLng, andFocus, 17F)
            } ?: moveCameraToDefault()
            callback?.invoke()
        }
        task.addOnFailureListener {
            moveCameraToDefault()
            callback?.invoke()
        }
    }

    /**
     * Does nothing until onViewCreated has found the child map fragment.
     */
    fun getMapAsync(callback: OnMapReadyCallback) {
        mapFragment?.getMapAsync(callback)
    }

    fun reload() {
        presenter.loadLines()
    }

    /**
     * Without a context it returns before clearing selectedMarker. If the selected Marker has no
     * entry in markers, only the reset at the end happens.
     */
    fun deselectMarker(triggerEvent: Boolean) {
        val context : Context = this.context ?: return
        // Enlève la sélection courante si nécessaire
        selectedMarker?.let { current ->
            markers.find { it.marker?.id == current.id }?.let { vo ->
                val icon = (vo as? MapStationVo)?.let {
                   if (FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.BUS && (it.operator.contains("C13") || it.operator.contains("LER"))
                        )
                        FilterType.LECAR
                    else FilterType.findFilterType(LineType.findLineType(it.type))
                } ?: when (vo) {
                    is MapDravetorStationVo -> FilterType.DRAVETOR
                    is MapTotemVehicleVo -> FilterType.TOTEM
                    is MapParkingVo -> FilterType.PARKING
                    is MapSellerVo -> FilterType.SELLER
                    is MapTordaLioVo -> FilterType.BICYCLE_STATION
                    is MapBicycleSheltersVo -> FilterType.BICYCLE_SHELTERS
                    is MapBlaBlaRideBikeVo -> FilterType.SCOOTER_BLABLARIDE
                    else -> FilterType.BUS
                }
                val lineType = (vo as? MapStationVo)?.linesName
                val alternate = when (vo) {
                    is MapParkingVo -> vo.level
                    is MapTotemVehicleVo -> vo.level
                    is MapTordaLioVo -> vo.level
                    is MapBlaBlaRideBikeVo -> vo.level
                    else -> null
                }
                googleMap?.let { map ->
                    vo.markerOptions
                        .zIndex(10f)
                        .visible(true)
                        .anchor(.5f, .5f)
                        .flat(true)
                        .icon(MapMarkers.filterIcon(icon, lineType, false, context, alternate))
                    vo.marker?.remove()

                    val update = map.addMarker(vo.markerOptions)
                    update?.let { refreshMarker -> vo.marker = refreshMarker }
                }
                // The marker reload and the ClearSelectionEvent happen only when the selected
                // entry was found.
                presenter.reloadMarkers()

                if(triggerEvent) {
                    EventBus.getDefault().post(ClearSelectionEvent())
                }
            }
        }
        selectedMarker = null
    }

    /**
     * Does nothing while the map is null. animation chooses animateCamera over moveCamera.
     */
    fun moveCamera(latLng: LatLng, animation: Boolean, zoomLevel: Float) {
        googleMap?.run {
            if (!animation) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
            } else {
                animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
            }
        }
    }

    fun getGoogleMap() :GoogleMap? {
        return googleMap
    }
    /**
     * failure runs when location is not ready, the location is null, or the task is cancelled or
     * fails. With no activity, or when the inner readiness check fails, neither callback runs.
     */
    @SuppressLint("MissingPermission")
    fun getMyPosition(success: (LatLng) -> Unit, failure: () -> Unit) {
        if (!isLocationReady()) {
            failure()
        } else {
            activity?.let { activity ->
                if (!isLocationReady()) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("getMyPosition"))
                    return
                }
                val client = LocationServices.getFusedLocationProviderClient(activity)
                val task = client.lastLocation
                task?.apply {
                    addOnSuccessListener { location ->
                        location?.let { success(LatLng(it.latitude, it.longitude)) }
                            ?: failure()
                    }
                    addOnCanceledListener { failure() }
                    addOnFailureListener { failure() }
                }
            }
        }
    }

    /**
     * Returns the mutable instance itself, so callers can observe it or write to it.
     */
    fun getMyPositionLiveData(): MutableLiveData<LatLng>{
        return myPositionLiveData
    }

    /**
     * Receives the visible markers after each debounced camera refresh.
     */
    interface MarkersListener {
        fun onMarkersLoaded(markers: List<MapMarkerVo>?)
    }

    /**
     * Null until the map and its projection exist.
     */
    override fun getVisibleBounds() =
        googleMap?.projection?.visibleRegion?.latLngBounds

    /**
     * Fits the bounds inside the map with the map_bounds_padding dimension as padding.
     * event.animate chooses animateCamera over moveCamera.
     */
    @Subscribe
    fun centerToMultiplesPosition(event: CenterToLatLngBoundsEvent) {
        if (!event.animate) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    event.latLngBounds, resources.getDimensionPixelSize(R.dimen.map_bounds_padding)
                )
            )
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    event.latLngBounds, resources.getDimensionPixelSize(R.dimen.map_bounds_padding)
                )
            )
        }
    }

    @Subscribe
    fun centerToPosition(event: CenterToLatLngEvent) {
        moveCamera(event.latLng, event.animate, event.zoom)
    }

    /**
     * This and the next method share a name. EventBus dispatches by parameter type, so each event
     * type reaches its own overload.
     */
    @Subscribe
    fun getSectionMapEvent(event: SectionMapEvent) {
        presenter.showPaths(event.section)
    }

    @Subscribe
    fun getSectionMapEvent(event: SectionMapClearEvent) {
        presenter.receivePointSectionMapEvent(event.section)
    }

    /**
     * When the permission rationale should be shown and isEnabled is true, it falls back to the
     * default camera and runs pendingCallback without clearing it. Otherwise the base class
     * handles it. Nothing happens without a context.
     */
    override fun onGpsStateChanged(isEnabled: Boolean, callback: Int) {
        context?.let {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && isEnabled) {
                moveCameraToDefault()
                pendingCallback?.invoke()
            } else {
               super.onGpsStateChanged(isEnabled, callback)
            }
        }
    }

    override fun getCurrentZoom(): Float? {
        return googleMap?.cameraPosition?.zoom
    }

    /**
     * Code 2 centers and starts tracking, and code 1 only centers. Any other code returns early
     * and leaves pendingCallback set. Without location readiness, the camera falls back to the
     * default before the callback runs.
     */
    override fun onPermissionGranted(callback: Int) {
        if (isLocationReady()) {
            when (callback) {
                2 -> {
                    centerToMyPosition()
                    startLocationTracking()
                    pendingCallback?.invoke()
                }
                1 -> {
                    centerToMyPosition()
                    pendingCallback?.invoke()
                }
                else -> return
            }
        }
        else {
            moveCameraToDefault()
            pendingCallback?.invoke()
        }
        pendingCallback = null
    }

    /**
     * Each object's polylines list is rebuilt from its options. If the map is null, the object is
     * still stored with an empty list, so clicks can never match it. Nothing removes duplicates,
     * so showing the same object twice stores it twice.
     */
    override fun showPolylines(updatedLines: List<MapPolylineVo>) {
        updatedLines.forEach { mapPolylineVo ->
            mapPolylineVo.polylines = arrayListOf()
            mapPolylineVo.polyLinesOptions.forEach { polyLineOptions ->
                googleMap?.let { googleMap ->
                    val polyline = googleMap.addPolyline(polyLineOptions)
                    // Dotted sections get a dash-gap-dash pattern sized by the dotted_line_dash
                    // and dotted_line_gap dimensions.
                    if(mapPolylineVo is MapPathSectionVo && mapPolylineVo.isDotted) {
                        val size = resources.getDimensionPixelSize(R.dimen.dotted_line_dash)
                        val gap = resources.getDimensionPixelSize(R.dimen.dotted_line_gap)
                        polyline.pattern = listOf(
                            Dash(size.toFloat()),
                            Gap(gap.toFloat()),
                            Dash(size.toFloat())
                        )
                    }
                    mapPolylineVo.polylines.add(polyline)
                }
            }
            polylines.add(mapPolylineVo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must be set here, before any other use of it.
        binding = FrameLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregisters location updates and clears the reference, so onResume restarts tracking.
     */
    override fun onPause() {
        locationCallbackRef?.get()?.let { cb ->
            LocationServices.getFusedLocationProviderClient(requireActivity()).removeLocationUpdates(cb)
        }
        locationCallbackRef?.clear() // libère la ref
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts tracking only when none is registered, which avoids a second registration after
        // onViewCreated has already started it.
        if (isLocationReady() && locationCallbackRef?.get() == null) {
            startLocationTracking()
        }
    }

    override fun onStart() {
        super.onStart()
        // Events reach the @Subscribe methods only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The presenter is stopped before the fragment stops receiving events.
        presenter.stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Restores presenter state from the arguments, then requests the map. mapReadyCallback runs
     * later, so googleMap is still null when this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onRestoreState(arguments)
        mapFragment = childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)

        // Repositionne le bouton interne "2" du SupportMapFragment en bas de la carte
        val zoomControls = mapFragment?.view?.findViewById<View>(Integer.parseInt("1"))?.parent as? View
        // Finds a view by a numeric id inside the map fragment's view, takes its parent, and
        // re-anchors a sibling, found by another numeric id, to the bottom with a margin from
        // UnitsConverter. Each step is null-safe, so if a lookup fails the layout is left
        // unchanged.
        val rlp = zoomControls?.findViewById<View>(Integer.parseInt("2"))?.layoutParams as? RelativeLayout.LayoutParams
        rlp?.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        rlp?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        rlp?.setMargins(0, 0, 0, UnitsConverter.toPixels(0.0f, context).toInt())
        // Starts tracking, or routes through onGpsStateChanged when location is not ready.
        startLocationTracking()
    }

    /**
     * Receives FilterType objects posted directly on the bus. It clears the selection first
     * without posting an event, then toggles Marker visibility in place before telling the
     * presenter.
     */
    @Subscribe
    fun setFilter (filterType: FilterType) {
        if(selectedMarker != null){
            deselectMarker(false)
        }
        // map FilterType -> KClass<MapMarkerVo>
        val targetKClass: KClass<*>? = when (filterType) {
            FilterType.PARKING -> MapParkingVo::class
            FilterType.BICYCLE ->
                MapBicycleDomain::class
            FilterType.BICYCLE_STATION ->
                MapTordaLioVo::class
            FilterType.BICYCLE_SHELTERS ->
                MapBicycleSheltersVo::class
            FilterType.DRAVETOR -> MapDravetorStationVo::class
            FilterType.TOTEM -> MapTotemVehicleVo::class
            FilterType.SELLER -> MapSellerVo::class
            FilterType.SCOOTER ->
                MapScooterDomain::class
            else -> null // cas spécial : MapStationVo
        }

        // A class target keeps only entries whose class equals the target or is a subtype of it.
        // For example, PARKING leaves only MapParkingVo markers visible.
        if (targetKClass != null) {
            // Masquer tout sauf le type cible
            markers
                .filterNot { vo ->
                    vo::class == targetKClass || targetKClass.java.isAssignableFrom(vo::class.java)
                }
                .forEach { it.marker?.isVisible = false }

            // Afficher seulement le type cible
            markers
                .filter { vo ->
                    vo::class == targetKClass || targetKClass.java.isAssignableFrom(vo::class.java)
                }
                .forEach { it.marker?.isVisible = true }
        }
        else {
            // Filters with no class target are station filters. For example, SUBWAY hides every
            // non-station and shows stations whose type maps to SUBWAY. The else branch covers BUS
            // and any other filter: bus-type stations whose operator contains neither "C13" nor
            // "LER".
            val predicate: (MapStationVo) -> Boolean = when (filterType) {
                FilterType.SEA_SHUTTLE ->
                    { station -> FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.SEA_SHUTTLE }
                FilterType.LECAR ->
                    { station -> FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.BUS && (station.operator.contains("C13") || station.operator.contains("LER")) }
                FilterType.SUBWAY ->
                    { station -> FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.SUBWAY }
                FilterType.TRAMWAY ->
                    { station -> FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.TRAMWAY }
                else ->
                    { station -> FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.BUS && !station.operator.contains("C13") && !station.operator.contains("LER") }
            }
            // Masquer toutes les non-stations
            markers.filter { it !is MapStationVo }
                .forEach { it.marker?.isVisible = false }

            val stations = markers.filterIsInstance<MapStationVo>()

            // Masquer les stations non conformes
            stations.filterNot(predicate).forEach { it.marker?.isVisible = false }

            // Afficher les stations conformes
            stations.filter(predicate).forEach { it.marker?.isVisible = true }
        }
        // The presenter is told only after the visibility has been updated.
        presenter.applyFilter(filterType)
    }

    @Subscribe
    fun showAllPois(event: FilterHolder) {
        // The remaining subscribers forward their events to the presenter unchanged.
        presenter.onFilterSelected(event.filterType)
    }

    @Subscribe
    fun showLine(event: ShowLineEvent) {
        presenter.onShowLine(event)
    }

    @Subscribe
    fun showLines(event: LineRemovedEvent) {
        presenter.onLineRemoved(event)
    }

    @Subscribe
    fun showSelectedStation(event: ShowSelectedStationEvent) {
        presenter.onShowSelectedStation(event)
    }

    @Subscribe
    fun showStations(event: ShowStationsEvent) {
        presenter.onShowStations(event)
    }
}
