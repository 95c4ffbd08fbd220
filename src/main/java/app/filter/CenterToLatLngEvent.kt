/*
 * Asks the map to center on one point, by default without animation and at the ZoomType.LEVEL_MAX
 * zoom.
 */
package app.filter

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType

data class CenterToLatLngEvent(
    val latLng: LatLng,
    val animate: Boolean = false,
    val zoom: Float = ZoomType.LEVEL_MAX.zoom,
)
