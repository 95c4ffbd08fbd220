/*
 * Describes a bounds area for the map to fit, without animation unless requested.
 */
package app.filter

import com.google.android.gms.maps.model.LatLngBounds

data class CenterToLatLngBoundsEvent(
    val latLngBounds: LatLngBounds, val animate: Boolean = false,
)
