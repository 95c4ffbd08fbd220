/*
 * Builds Google Maps marker icons as BitmapDescriptor objects and applies them, with a z-index, to
 * MarkerOptions. Colored dot icons are drawn straight onto a canvas, while itinerary step icons
 * and filter icons are rendered from inflated layouts. Each icon builder first looks up an
 * LruCache under a key built from its inputs and only renders and stores a new icon on a miss, so
 * repeated calls with equal inputs get the same descriptor back. addPointSection, addFilterMarker
 * and addLineMarker take their icons from itineraryIcon or filterIcon, and boundsAround computes a
 * square LatLngBounds around a point.
 */
package app.keys

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import app.res.ColorRes
import app.res.DimenIds
import app.res.ResourceIds
import app.res.ViewIds2

import app.ui.binding.ItineraryStepBinding
import app.ui.binding.LevelIconBinding

import app.util.viewToBitmap

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.map.ItineraryStepType
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo

import kotlin.math.sqrt

import androidx.collection.LruCache

import traffic.ui.colorFilter
import traffic.ui.hide
import traffic.ui.show

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil

/**
 * As a Kotlin object this is a single instance, so its caches are shared by every caller for the
 * life of the process. A cached icon keeps the resources of whichever Context first rendered it.
 */
object MapMarkers {

private val viewCache = object : LruCache<Int, View>(10) {}

// Caches of rendered marker icons, keyed by what they were drawn from
private val colorIconCache = object : LruCache<Int, BitmapDescriptor>(100) {}
/**
 * Keyed by PoiKey, which holds the type, the line names, the selected flag and the quarter-step
 * fill. With 20 entries, the least recently used one is evicted once a 21st is added.
 */
private val filterKeyCache = object : LruCache<PoiKey, BitmapDescriptor>(20) {}
private val objectIconCache = object : LruCache<Any, BitmapDescriptor>(10) {}
private val objectIconCacheAlt = object :
    LruCache<Any, BitmapDescriptor>(10) {}

/**
 * Keyed by ItineraryKey, which holds the color/name string and the step type.
 */
private val itineraryIconCache =
    object : LruCache<ItineraryKey, BitmapDescriptor>(10) {}

/**
 * Renders the view through viewToBitmap and then wraps the Bitmap via the Bitmap overload below.
 */
private fun View.toBitmap(context: Context): BitmapDescriptor {
    return viewToBitmap(context, this).toBitmap()
}

private fun Bitmap.toBitmap(): BitmapDescriptor {
    return BitmapDescriptorFactory.fromBitmap(this)
}

/**
 * Keyed by the color int alone, so every call for one color after the first returns the cached
 * descriptor. A miss draws two drawables stretched over a square whose side is the colorIconSize
 * dimension in pixels.
 */
fun colorIcon(color: Int, context: Context): BitmapDescriptor {
    return colorIconCache.get(color)
        ?: run {
            val size = context.resources.getDimensionPixelSize(DimenIds.colorIconSize)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The background is drawn first so that the tinted foreground ends up on top of it. If
            // a drawable resolves to null, its layer is skipped and the bitmap stays transparent
            // there.
            ContextCompat.getDrawable(context, ResourceIds.colorMarkerBackground)
                ?.apply {
                    setBounds(0, 0, bitmap.width, bitmap.height)
                    draw(canvas)
                }
            ContextCompat.getDrawable(context, ResourceIds.colorMarkerForeground)
                ?.apply {
                    colorFilter = color.colorFilter()
                    setBounds(0, 0, bitmap.width, bitmap.height)
                    draw(canvas)
                }
            // The descriptor is stored before it is returned, so the next call with this color
            // takes the cache path.
            bitmap
                .toBitmap()
                .apply { colorIconCache.put(color, this) }
        }
}

fun itineraryIcon(
    color: Int,
    name: String?,
    stepType: ItineraryStepType,
    context: Context
): BitmapDescriptor {
    // For example, color -16776961 with name "A" gives the string "-16776961:A", and a null name
    // gives "-16776961".
    val key = ItineraryKey(name?.let { "$color:$it" } ?: "$color", stepType)
    // The key is the color, the name and the step type. Non-transport steps pass a null name and
    // the same color, so each of those step types shares a single entry.
    return itineraryIconCache.get(key)
        ?: run {
            // Each cache miss inflates a fresh view with no parent. That view exists only to be
            // rendered into a bitmap.
            val binding =
                ItineraryStepBinding.inflate(
                    LayoutInflater.from(context),
                    null, false
                ).apply {
                    // The !! operator throws a NullPointerException if the inflated layout has no
                    // view with this id.
                    val text = root.findViewById<TextView>(
                        ViewIds2.stepName
                    )!!
                    val icon = root.findViewById<ImageView>(
                        ViewIds2.stepIcon
                    )!!
                    val bg =
                        root.findViewById<View>(
                            ViewIds2.stepNameBackground
                        )!!
                    // Every branch sets the visibility of all three views. Only TRANSPORT shows
                    // the name text and its tinted background, and the other three types show a
                    // single fixed image.
                    when (stepType) {
                        ItineraryStepType.WALKING -> {
                            text.hide()
                            bg.hide()
                            icon.show()
                            icon.setImageResource(ResourceIds.stepWalking)
                        }
                        ItineraryStepType.TRANSPORT -> {
                            text.show()
                            bg.show()
                            icon.hide()
                            text.text = name
                            bg.tintBackground(color)
                        }
                        ItineraryStepType.DEPARTURE -> {
                            text.hide()
                            bg.hide()
                            icon.show()
                            icon.setImageResource(ResourceIds.stepDeparture)
                        }
                        ItineraryStepType.ARRIVAL -> {
                            text.hide()
                            bg.hide()
                            icon.show()
                            icon.setImageResource(ResourceIds.stepArrival)
                        }
                    }
                }
            binding.root.toBitmap(context)
                .apply { itineraryIconCache.put(key, this) }
        }
}

// Rounds a fill fraction down to a quarter step
private fun Double.fractionToScale(): Float {
    // Worked values: 1.3 gives 1, 0.6 gives 0.75, 0.3 gives 0.5 and 0.1 gives 0.25. A negative
    // value, or NaN (where every comparison is false), falls through to 0.
    return when {
        this >= 1 -> 1f
        this < 1 && this >= 0.5 -> 0.75f
        this < 0.5 && this >= 0.25 -> 0.5f
        this < 0.25 && this >= 0.0 -> 0.25f
        else -> 0f
    }
}

/**
 * Picks a drawable and a size dimension from the type, the line names and the selected flag, and
 * draws a fill level only when fraction is non-null. Selected icons always use selectedIconSize.
 */
fun filterIcon(
    type: FilterType,
    lineNames: String? = null,
    selected: Boolean = false,
    context: Context,
    fraction: Double? = null,
): BitmapDescriptor {
    // The key stores the quarter step rather than the raw fraction, so 0.6 and 0.9 both map to
    // 0.75 and share one cache entry.
    val levelPerRange = fraction?.fractionToScale()
    val key = PoiKey(type, lineNames, selected, levelPerRange)
    return filterKeyCache.get(key)
        ?: run {
            val binding = LevelIconBinding.inflate(
                LayoutInflater.from(context),
                null, false
            ).apply {
                val (icon, size) = when (type) {
                    FilterType.SUBWAY -> when {
                        // The pair test has to come before the single-line test. These are
                        // substring checks on the whole string: "M1,M2" takes the first branch,
                        // "M1" the second, and "M2" alone falls to the default icon.
                        lineNames?.contains("M1") == true && lineNames.contains(
                            "M2"
                        ) ->
                            if (selected) ResourceIds.subwayM1M2Selected to DimenIds.selectedIconSize
                            else ResourceIds.subwayM1M2 to DimenIds.iconSize
                        lineNames?.contains("M1") == true ->
                            if (selected) ResourceIds.subwayM1Selected to DimenIds.selectedIconSize
                            else ResourceIds.subwayM1 to DimenIds.iconSize
                        else -> {
                            if (selected) ResourceIds.subwaySelected to DimenIds.selectedIconSize
                            else ResourceIds.subway to DimenIds.iconSize
                        }
                    }
                    FilterType.TRAMWAY -> when {
                        // Order decides between overlapping names: "T2,T3" takes the pair icon,
                        // but "T1,T2" takes the T1 icon because T1 is tested before T2.
                        lineNames?.contains("T2") == true && lineNames.contains(
                            "T3"
                        ) ->
                            if (selected) ResourceIds.tramwayT2T3Selected to DimenIds.selectedIconSize
                            else ResourceIds.tramwayT2T3 to DimenIds.iconSize
                        lineNames?.contains("T1") == true ->
                            if (selected) ResourceIds.tramwayT1Selected to DimenIds.selectedIconSize
                            else ResourceIds.tramwayT1 to DimenIds.iconSize
                        lineNames?.contains("T2") == true ->
                            if (selected) ResourceIds.tramwayT2Selected to DimenIds.selectedIconSize
                            else ResourceIds.tramwayT2 to DimenIds.iconSize
                        lineNames?.contains("T3") == true ->
                            if (selected) ResourceIds.tramwayT3Selected to DimenIds.selectedIconSize
                            else ResourceIds.tramwayT3 to DimenIds.iconSize
                        else -> {
                            if (selected) ResourceIds.tramway to DimenIds.selectedIconSize
                            else ResourceIds.tramway to DimenIds.iconSize
                        }
                    }
                    FilterType.SEA_SHUTTLE -> {
                        if (selected) ResourceIds.seaShuttleSelected to DimenIds.selectedIconSize
                        else ResourceIds.seaShuttle to DimenIds.iconSize
                    }
                    FilterType.LECAR -> {
                        if (selected) ResourceIds.lecarSelected to DimenIds.selectedIconSize
                        else ResourceIds.lecar to DimenIds.iconSize
                    }
                    FilterType.PARKING -> {
                        if (selected) ResourceIds.parkingSelected to DimenIds.selectedIconSize
                        else ResourceIds.parking to DimenIds.smallIconSize
                    }
                    FilterType.SELLER -> {
                        if (selected) ResourceIds.sellerSelected to DimenIds.selectedIconSize
                        else ResourceIds.seller to DimenIds.smallIconSize
                    }
                    FilterType.TOTEM -> {
                        if (selected) ResourceIds.totemSelected to DimenIds.selectedIconSize
                        else ResourceIds.totem to DimenIds.smallIconSize
                    }
                    FilterType.DRAVETOR -> {
                        if (selected) ResourceIds.dravetorSelected to DimenIds.selectedIconSize
                        else ResourceIds.dravetor to DimenIds.smallIconSize
                    }
                    FilterType.BICYCLE_STATION -> {
                        if (selected) ResourceIds.tordaLioSelected to DimenIds.selectedIconSize
                        else ResourceIds.tordaLio to DimenIds.smallIconSize
                    }
                    FilterType.BICYCLE_SHELTERS -> {
                        if (selected) ResourceIds.zennoToSelected to DimenIds.selectedIconSize
                        else ResourceIds.zennoTo to DimenIds.smallIconSize
                    }
                    FilterType.SCOOTER_BLABLARIDE -> {
                        if (selected) ResourceIds.scooterSelected to DimenIds.selectedIconSize
                        else ResourceIds.scooter to DimenIds.smallIconSize
                    }
                    FilterType.TRAIN -> {
                        if (selected) ResourceIds.train to DimenIds.selectedIconSize
                        else ResourceIds.train to DimenIds.smallIconSize
                    }
                    else -> {
                        if (selected) ResourceIds.busSelected to DimenIds.selectedIconSize
                        else ResourceIds.bus to DimenIds.iconSize
                    }
                }
                // This refers to the binding's ImageView, not the drawable id destructured above.
                // Width and height are both set to the same pixel size, so the icon is square.
                this.icon.apply {
                    setImageResource(icon)
                    layoutParams = layoutParams.apply {
                        context.resources.getDimensionPixelSize(
                            size
                        ).let { width = it; height = it }
                    }
                }
                // With a fraction, the level view's vertical bias is set to the quarter step and
                // it is colored by type, with black for unlisted types. With no fraction, the
                // whole container is hidden.
                levelContainer.run container@{
                    fraction?.let {
                        val constraintSet = ConstraintSet()
                        // The clone copies the container's existing constraints, so applyTo
                        // changes only the bias and keeps the rest of the layout.
                        constraintSet.clone(this@container)
                        constraintSet.setVerticalBias(
                            level.id,
                            it.fractionToScale()
                        )
                        constraintSet.applyTo(this@container)
                        level.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                when (type) {
                                    FilterType.PARKING -> ColorRes.parking
                                    FilterType.TOTEM -> ColorRes.totem
                                    FilterType.BICYCLE_STATION -> ColorRes.bike
                                    FilterType.SCOOTER_BLABLARIDE -> ColorRes.scooter
                                    else -> android.R.color.black
                                }
                            )
                        )
                    } ?: run { this@container.visibility = View.GONE }
                }
            }
            binding.root
                .toBitmap(context)
                .apply { filterKeyCache.put(key, this) }
        }
}

/**
 * Color 0 and a null name give the key "0" with ARRIVAL, so every arrival marker shares one cached
 * icon. The departure and walking helpers below work the same way.
 */
private fun MarkerOptions.addArrivalStep(context: Context) {
    icon(
        itineraryIcon(
            0,
            null, ItineraryStepType.ARRIVAL, context
        )
    )
}

/**
 * Picks the icon from the section's step type. Only TRANSPORT uses the section's color and name.
 */
fun addPointSection(
    markerOptions: MarkerOptions,
    context: Context,
    pointSectionMapVo: MapPointSectionVo
) = with(markerOptions) {
    when (pointSectionMapVo.itineraryStepType) {
        ItineraryStepType.WALKING -> addWalkingStep(context)
        ItineraryStepType.TRANSPORT -> {
            // A null color becomes Color.GRAY, and that value is also what ends up in the cache
            // key.
            val color = pointSectionMapVo.color ?: Color.GRAY
            addTransportStep(
                color,
                pointSectionMapVo.name,
                context
            )
        }
        ItineraryStepType.DEPARTURE -> addDepartureStep(context)
        ItineraryStepType.ARRIVAL -> addArrivalStep(context)
    }
}

private fun MarkerOptions.addDepartureStep(context: Context) {
    icon(
        itineraryIcon(
            0, null,
            ItineraryStepType.DEPARTURE, context
        )
    )
}

private fun MarkerOptions.addTransportStep(
    color: Int, name: String?,
    context: Context
) {
    icon(
        itineraryIcon(
            color, name, ItineraryStepType.TRANSPORT, context
        )
    )
}

private fun MarkerOptions.addWalkingStep(context: Context) {
    icon(
        itineraryIcon(
            0, null, ItineraryStepType.WALKING,
            context
        )
    )
}

/**
 * Always uses an unselected icon with no line names. It sits at z-index 5, the same level as the
 * lowest line markers.
 */
fun addFilterMarker(
    markerOptions: MarkerOptions,
    type: FilterType,
    context: Context,
    fraction: Double? = null
) = with(markerOptions) {
    icon(
        filterIcon(type, null, false, context, fraction)
    )
    zIndex(5f)
}

fun addLineMarker(
    markerOptions: MarkerOptions,
    type: FilterType,
    lineNames: String,
    context: Context
) = with(markerOptions) {
    icon(
        filterIcon(type, lineNames, false, context)
    )
    // On Google Maps, higher z-index markers draw above lower ones where they overlap, so subway
    // and tramway (7) cover bus (6), which covers the rest (5).
    zIndex(
        when (type) {
            FilterType.SUBWAY, FilterType.TRAMWAY -> 7f
            FilterType.BUS -> 6f
            else -> 5f
        }
    )
}

/**
 * Calling mutate() gives this view its own drawable state, so the color filter does not spread to
 * other views built from the same drawable resource.
 */
private fun View.tintBackground(color: Int) {
    background.mutate().apply {
        colorFilter = color.colorFilter()
        background = this
    }
}

/**
 * Offsets the center along the diagonal to the south-west (225°) and north-east (45°) corners.
 * SphericalUtil.computeOffset takes the distance in meters.
 */
fun boundsAround(
    center: LatLng,
    halfSize: Int
): LatLngBounds {
    // The half-diagonal of a square with half-side h is h·√2. For halfSize 100 the offset is about
    // 141.4 m, giving a box roughly 100 m out from the center in each of the four directions.
    val distance = halfSize * sqrt(2.0)
    val southWest =
        SphericalUtil.computeOffset(center, distance, 225.0)
    val northEast =
        SphericalUtil.computeOffset(center, distance, 45.0)
    return LatLngBounds(southWest, northEast)
}
}
