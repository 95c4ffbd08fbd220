/*
 * Reports the map's new center, its bounds and the visible markers as one snapshot that compares
 * by value.
 */
package app.filter

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo

data class MapCenterChangedEvent(
    val latLng: LatLng,
    val bounds: LatLngBounds,
    val markerVisible: List<MapMarkerVo>
)
