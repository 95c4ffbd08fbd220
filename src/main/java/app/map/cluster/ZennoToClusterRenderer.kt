/*
 * Cluster renderer with a caller-supplied colour for every cluster icon and filter icons for
 * single items. An item is highlighted when it is flagged selected or matches HomeMapsFragment's
 * shared selectedMarkerId, while only the flag lifts zIndex. Grouping requires zoomBelowThree and
 * an active filter other than BICYCLE_SHELTERS, and both values are read from HomeMapsFragment on
 * each call.
 */
package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import app.map.cluster.ZoomClusterRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * context builds both kinds of icon, and color applies to clusters only.
 */
class ZennoToClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    private val color: Int,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {

    /**
     * The cluster's size is not consulted, so 3 items and 300 items share one icon.
     */
    override fun getDescriptorForCluster(cluster: Cluster<T>) = MapMarkers.colorIcon(color, context)

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // The cast and the !! throw for non-MapMarkerVo items or a null filterType. A match on
        // selectedMarkerId without isSelected yields a highlighted icon at zIndex 0.
        MapMarkerVo::class.java.cast(item).let { mapMarker ->
            markerOptions.icon(
                MapMarkers.filterIcon(
                    mapMarker.filterType!!,
                    mapMarker.lineName,
                    mapMarker.isSelected || mapMarker.identifier == HomeMapsFragment.selectedMarkerId,
                    context,
                    mapMarker.level
                )
            ).zIndex(
                if (mapMarker.isSelected) 10F else 0F
            )
        }
    }

    /**
     * True only while zoomBelowThree holds and the active filter is not BICYCLE_SHELTERS. With
     * that filter active it is always false.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) =
        HomeMapsFragment.zoomBelowThree && HomeMapsFragment.activeFilter !in (listOf(
            FilterType.BICYCLE_SHELTERS
        ))
}
