/*
 * Keeps clusters hidden while still drawing single items. When zoomBelowOne makes the manager
 * group items, each group's marker is built invisible, so those items vanish from view instead of
 * showing a combined marker. When the flag is false, every item is drawn on its own with its
 * filter icon, a highlight if selected, and an explicit visible(true).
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
 * Overrides no getDescriptorForCluster, so the base class's applies to clusters here.
 */
class FlatClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {

    /**
     * Item markers carry no cluster icon. They take the same filter icon and zIndex rule as the
     * other renderers here.
     */
    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // A non-MapMarkerVo item makes the cast throw, and a null filterType makes the !! throw,
        // before any option is set.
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
            ).visible(true)
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {
        // Items chain visible(true) while clusters pass visible(false); this is the only difference between
        // the two paths.
        markerOptions.visible(false)
    }

    /**
     * When this returns false, the library splits the cluster and passes each item through
     * onBeforeClusterItemRendered instead.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) = HomeMapsFragment.zoomBelowOne
}
