/*
 * Cluster renderer with a caller-supplied cluster colour that draws single items with filter
 * icons. Unselected items sit at zIndex 1 instead of 0, so on a shared map they draw above
 * unselected markers whose renderers use 0F, and selected ones still rise to 10. Clustering
 * depends only on HomeMapsFragment.zoomBelowOne.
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
 * color reaches only getDescriptorForCluster, and getColor stays inherited.
 */
class ScaledClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    private val color: Int,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {

    /**
     * Every cluster gets the same icon, because the cluster argument is not read.
     */
    override fun getDescriptorForCluster(cluster: Cluster<T>) = MapMarkers.colorIcon(color, context)

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // Throws when the item is not a MapMarkerVo or filterType is null. For example, an
        // unselected item gets zIndex 1 and a selected one gets 10.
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
                if (mapMarker.isSelected) 10F else 1F
            )
        }
    }

    /**
     * Shares the zoomBelowOne flag with FlatClusterRenderer.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) = HomeMapsFragment.zoomBelowOne
}
