/*
 * Shared base for fragments that show a route on a Google Map. Once the subclass's
 * SupportMapFragment delivers its map, it pads the map for the status bar and the bottom area,
 * then calls refreshMap. Subclasses use its helpers to draw vehicle markers, build station marker
 * icons and fit the camera to routeLines. Vehicle markers are kept per direction, so setDirection
 * can show one direction and hide the other without redrawing. The marker icons and the
 * route-bounds camera update are each built once and then reused for the fragment's lifetime.
 */
package map

import android.content.pm.PackageManager
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.res.R
import app.ui.binding.ItemStationBinding
import app.ui.binding.ItemVehicleBinding
import app.util.UiUtils
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import base.BaseFragment
import traffic.ui.ColorUtils

abstract class BaseMapFragment : BaseFragment() {

    /**
     * Each of the three descriptors is built on its first request and returned unchanged
     * afterwards, so the colour and vehicle type passed on later calls do not alter it.
     */
    private lateinit var mVehicleBitmapDescriptor: BitmapDescriptor
    private lateinit var mLastStationBitmapDescriptor: BitmapDescriptor
    private lateinit var mStationBitmapDescriptor: BitmapDescriptor
    /**
     * Cached once it is computed from non-empty routeLines; later zoomToRoutes calls reuse it even
     * if routeLines changes.
     */
    private var boundsCameraUpdate: CameraUpdate? = null

    /**
     * Subclasses fill this list, and zoomToRoutes reads its points to compute the bounds.
     */
    protected val routeLines = ArrayList<Polyline>()
    private var vehicleMarkers = hashMapOf<Int, ArrayList<Marker>>()

    init {
        // Vehicle markers are grouped by direction (1 or 2)
        vehicleMarkers[1] = arrayListOf()
        vehicleMarkers[2] = arrayListOf()
    }

    abstract fun refreshMap()

    abstract fun getMapFragment(): SupportMapFragment?

    /** Whether the app may read the device's location, fine or coarse. */
    protected fun hasLocationPermission(): Boolean = context?.let {
        ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    } ?: false

    /**
     * getMapAsync delivers the map later on the main thread, so refreshMap runs only after the map
     * exists. It does not run at all if getMapFragment returns null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = getMapFragment()
        mapFragment?.getMapAsync { map ->
            onMapReady(map)
        }
    }

    private fun onMapReady(map: GoogleMap) {
        val statusBarHeight = UiUtils.getStatusBarHeight(resources)
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.map_bottom_padding)
        // The padding keeps map controls and camera fits clear of the status bar at the top and of
        // the map_bottom_padding area at the bottom.
        map.setPadding(0, statusBarHeight, 0, bottomPadding)
        refreshMap()
    }

    /**
     * Goes through getMapAsync so that callers need not hold the map; the drawing runs once the
     * map is available.
     */
    protected fun drawVehicles(
        vehicles: List<VehicleVo>,
        routeColor: Int,
        selectedDirection: Int
    ) {
        val mapFragment = getMapFragment()
        mapFragment?.getMapAsync { googleMap ->
            drawVehiclesOnMap(vehicles, routeColor, selectedDirection, googleMap)
        }
    }

    private fun drawVehiclesOnMap(
        vehicles: List<VehicleVo>,
        routeColor: Int,
        selectedDirection: Int,
        map: GoogleMap
    ) {
        // Removes every marker of the previous call from the map before clearing the lists, so
        // each call replaces the whole set instead of adding to it.
        vehicleMarkers.forEach { entry ->
            entry.value.forEach { it.remove() }
        }

        vehicleMarkers[1]?.clear()
        vehicleMarkers[2]?.clear()

        // Each marker starts visible only if its direction equals selectedDirection, and
        // setDirection later flips the visibility. The 0.5, 0.5 anchor centres the icon on the
        // position, and the zIndex draws it above items with a lower zIndex.
        vehicles.forEach {
            val options = MarkerOptions()
                .position(it.coordinates)
                .icon(createVehicleBitmap(routeColor, it.type.type))
                .visible(selectedDirection == it.direction)
                .anchor(0.5f, 0.5f)
                .zIndex(11.0f)
                .flat(true)

            // addMarker's result is null-checked, and non-null markers are stored under their
            // direction key.
            val vehicleMarker = map.addMarker(options)
            if (vehicleMarker != null) {
                vehicleMarkers[it.direction]?.add(vehicleMarker)
            }
        }
    }

    /**
     * Inflates the vehicle layout, picks the icon for the line type, and tints both the icon and a
     * 3 dp border with routeColor. It then renders the view to a bitmap through
     * UiUtils.viewToBitmap. SCHOOLBUS and unknown types both get the bus icon.
     */
    private fun createVehicleBitmap(routeColor: Int, vehicleType: Int): BitmapDescriptor {
        if (!::mVehicleBitmapDescriptor.isInitialized) {
            context?.let { context ->
                val vehicleBinding = ItemVehicleBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                val icVehicle = vehicleBinding.ivVehicle

                val iconDrawable = when (vehicleType) {
                    LineType.SUBWAY.type -> R.drawable.ic_subway
                    LineType.TRAMWAY.type -> R.drawable.ic_tram
                    LineType.SEA_SHUTTLE.type -> R.drawable.ic_ferry
                    LineType.SCHOOLBUS.type -> R.drawable.ic_bus
                    else -> R.drawable.ic_bus
                }

                icVehicle.setImageResource(iconDrawable)
                val vehicle = vehicleBinding.vehicle
                DrawableCompat.setTint(icVehicle.drawable, routeColor)

                // Converts 3 dp to pixels for the current density; for example, a density of 2.0
                // gives 6 px.
                val vehicleBorderSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        resources.displayMetrics
                    ).toInt()
                // The cast requires the vehicle view's background to be a GradientDrawable, whose
                // border setStroke then changes.
                val backgroundDrawable = vehicle.background as GradientDrawable
                backgroundDrawable.setStroke(vehicleBorderSize, routeColor)

                val markerLayoutRoot = vehicleBinding.root

                val markerBitmap = UiUtils.viewToBitmap(context, markerLayoutRoot)
                mVehicleBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerBitmap)
            }

        }
        return mVehicleBitmapDescriptor
    }

    /**
     * Fixed coordinates at ZoomType.LEVEL_ONE with no animation; zoomToRoutes uses this when there
     * are no route points.
     */
    private fun moveToDefaultLocation(googleMap: GoogleMap) {
        val latLng = LatLng(43.2925, 5.375)
        moveCamera(latLng, false, ZoomType.LEVEL_ONE.zoom, googleMap)
    }

    /**
     * animated chooses between an immediate jump and an animated move to the same camera update.
     */
    private fun moveCamera(
        latLng: LatLng,
        animated: Boolean,
        zoom: Float,
        googleMap: GoogleMap
    ) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

        if (!animated) {
            googleMap.moveCamera(cameraUpdate)
        } else {
            googleMap.animateCamera(cameraUpdate)
        }
    }

    /**
     * Tints the station circle's background with routeColor through ColorUtils and renders the
     * station layout to a bitmap.
     */
    protected fun getLastStationBitmap(routeColor: Int): BitmapDescriptor {
        if (!::mLastStationBitmapDescriptor.isInitialized) {
            context?.let { context ->
                val stationBinding = ItemStationBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                val icStationCircle = stationBinding.ivStationCircle
                // mutate() gives this view its own drawable state, so the colour filter does not
                // spread to other users of the same drawable resource.
                val background = icStationCircle.background.mutate()
                background.setColorFilter(ColorUtils.createColorFilter(routeColor))
                icStationCircle.setBackground(background)

                val markerLayoutRoot = stationBinding.root

                val markerBitmap = UiUtils.viewToBitmap(context, markerLayoutRoot)
                mLastStationBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerBitmap)
            }
        }
        return mLastStationBitmapDescriptor
    }

    /**
     * Draws the tinted station circle, then the bus-station icon, onto one square ARGB bitmap
     * whose side is station_marker_size pixels; the icon drawn second sits on top.
     */
    protected fun getStationBitmap(routeColor: Int): BitmapDescriptor {
        if (!::mStationBitmapDescriptor.isInitialized) {
            val vectorDrawableAssetSize = resources.getDimensionPixelSize(R.dimen.station_marker_size)
            val generatedBitmap = Bitmap.createBitmap(
                vectorDrawableAssetSize,
                vectorDrawableAssetSize,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(generatedBitmap)
            context?.let { context ->

                val circleDrawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_station_circle)
                circleDrawable?.setColorFilter(ColorUtils.createColorFilter(routeColor))
                circleDrawable?.setBounds(0, 0, generatedBitmap.width, generatedBitmap.height)
                circleDrawable?.draw(canvas)

                val iconDrawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_bus_station_inside_circle)
                iconDrawable?.setBounds(0, 0, generatedBitmap.width, generatedBitmap.height)
                iconDrawable?.draw(canvas)
            }
            mStationBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(generatedBitmap)
        }
        return mStationBitmapDescriptor
    }

    /**
     * Does nothing while the fragment has no context.
     */
    protected fun zoomToRoutes(googleMap: GoogleMap) {
        if (context != null) {
            if (boundsCameraUpdate == null) {
                val builder = LatLngBounds.Builder()
                // Tracks whether any point was included, since LatLngBounds.Builder.build() throws
                // when no point was added.
                var boundsEmpty = true
                routeLines.forEach { polyLine ->
                    polyLine.points.forEach { latLng ->
                        builder.include(latLng)
                        if (boundsEmpty) {
                            boundsEmpty = false
                        }
                    }
                }
                // With no points the camera moves to the default location and nothing is cached,
                // so a later call that has routes computes the bounds.
                if (boundsEmpty) {
                    moveToDefaultLocation(googleMap)
                } else {
                    val bounds: LatLngBounds = builder.build()
                    // The route_bounds_padding dimension keeps the route's edges off the map
                    // border.
                    boundsCameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        context?.resources?.getDimensionPixelSize(R.dimen.route_bounds_padding) ?: 0
                    )
                }
            }
            boundsCameraUpdate?.let { cameraUpdate ->
                googleMap.moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * Shows the markers of direction 1 or 2 and hides the other direction's markers; any other
     * value leaves visibility unchanged. It acts on the marker lists left by the last
     * drawVehiclesOnMap.
     */
    fun setDirection(direction: Int) {
        when (direction) {
            1 -> {
                vehicleMarkers[1]?.forEach { marker ->
                    marker.isVisible = true
                }
                vehicleMarkers[2]?.forEach { marker ->
                    marker.isVisible = false
                }
            }
            2 -> {
                vehicleMarkers[1]?.forEach { marker ->
                    marker.isVisible = false
                }
                vehicleMarkers[2]?.forEach { marker ->
                    marker.isVisible = true
                }
            }
        }
    }
}
