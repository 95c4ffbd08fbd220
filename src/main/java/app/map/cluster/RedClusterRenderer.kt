/*
 * Draws clusters in one fixed colour parsed from a hex string, and single items with their filter
 * icons. The same color value is returned by getColor and used for the cluster descriptor, so
 * cluster buckets cannot differ in appearance. Clustering is switched by
 * HomeMapsFragment.zoomBelowThree, the same flag BlueClusterRenderer reads.
 */
package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import app.util.UiUtils
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import app.map.cluster.ZoomClusterRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

class RedClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {
    /**
     * Parsed once when the renderer is created and reused for every cluster it draws.
     */
    private val color = UiUtils.parseColorOrDefault("#FF615B")

    /**
     * The parameter i is unused, so bucket 10 and bucket 1000 resolve to the same colour.
     */
    override fun getColor(i: Int): Int {
        return color
    }

    override fun getDescriptorForCluster(cluster: Cluster<T>) = MapMarkers.colorIcon(color, context)

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // Throws if the item is not a MapMarkerVo or its filterType is null. Matching
        // selectedMarkerId only changes the icon, while zIndex 10 requires isSelected.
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
     * The flag is read anew each time a cluster is evaluated.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) = HomeMapsFragment.zoomBelowThree
}
