/*
 * Declares what the map screen offers its presenter: redrawing markers and polylines from lists,
 * and reading visible bounds and zoom, both of which may be null.
 */
package app.keys

import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import com.google.android.gms.maps.model.LatLngBounds
import traffic.ui.BaseView

/**
 * The map (MapsFragment) as MapsPresenter drives it.
 */
interface MapView : BaseView {
    fun updateMapMarkers(mapMarkers: List<MapMarkerVo>)
    fun getVisibleBounds(): LatLngBounds?
    fun getCurrentZoom(): Float?
    fun showPolylines(updatedLines: List<MapPolylineVo>)
}
