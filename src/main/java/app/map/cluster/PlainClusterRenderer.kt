/*
 * Cluster renderer whose cluster colour is chosen by the caller rather than parsed here. Every
 * cluster gets the icon MapMarkers.colorIcon builds from that colour. Single items get filter
 * icons, highlighted when selected in the item or in HomeMapsFragment's shared selection.
 * Clustering follows HomeMapsFragment.zoomBelowTwo alone.
 */
package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import app.map.cluster.ZoomClusterRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * color is a packed colour int supplied at construction. It feeds the cluster icon only, because
 * getColor is inherited unchanged.
 */
class PlainClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    private val color: Int,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {

    /**
     * The cluster argument is ignored, so all clusters share one icon whatever their item count.
     */
    override fun getDescriptorForCluster(cluster: Cluster<T>) = MapMarkers.colorIcon(color, context)

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // Items must be MapMarkerVo with a non-null filterType, or this throws. Only isSelected
        // raises zIndex to 10, even when selectedMarkerId already highlights the icon.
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
     * Uses zoomBelowTwo, a different threshold flag from the renderers that check
     * zoomBelowThree.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) = HomeMapsFragment.zoomBelowTwo
}
