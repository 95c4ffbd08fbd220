/*
 * Draws map clusters in one fixed colour and draws each single marker with its filter icon. The
 * color field drives both getColor and the cluster descriptor, so every cluster looks alike
 * whatever its size. Whether items are grouped depends only on HomeMapsFragment.zoomBelowThree, a
 * flag shared with other renderers.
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

class BlueClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {
    private val color = UiUtils.parseColorOrDefault("#00A1DA")

    /**
     * The bucket index i is ignored, so clusters of 5 and of 500 items get the same colour.
     */
    override fun getColor(i: Int): Int {
        return color
    }

    override fun getDescriptorForCluster(cluster: Cluster<T>) = MapMarkers.colorIcon(color, context)

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // The cast throws for items that are not MapMarkerVo, and filterType must be non-null. A
        // marker is highlighted when it is selected or when its identifier matches the shared
        // selectedMarkerId, but only isSelected lifts zIndex to 10.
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
     * The static flag is read on every call, not cached in the renderer.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) = HomeMapsFragment.zoomBelowThree
}
