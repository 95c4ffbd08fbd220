/*
 * Renders clusters with one fixed colour and single items with filter icons and selection
 * highlighting. Unlike BlueClusterRenderer, it does not override getColor, so the parsed colour
 * reaches only the cluster descriptor. Grouping needs both the shared zoomBelowThree flag and an
 * active filter other than DRAVETOR, and both are read from HomeMapsFragment at decision time.
 */
package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import app.util.UiUtils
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
 * The context is reused for every cluster icon and item icon built below.
 */
class DravetorClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<T>
) : ZoomClusterRenderer<T>(context, map, clusterManager) {
    /**
     * Parsed once per renderer instance. Bucket colours still come from the inherited getColor.
     */
    private val color = UiUtils.parseColorOrDefault("#00C7C3")

    /**
     * The cluster argument is unused, so a cluster's size never changes its icon.
     */
    override fun getDescriptorForCluster(cluster: Cluster<T>) = MapMarkers.colorIcon(color, context)

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // Both selection sources mark the icon as highlighted. The identifier match reads
        // HomeMapsFragment state shared by all renderers, whereas zIndex 10 depends on the item's
        // own isSelected alone.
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
     * False whenever the active filter is DRAVETOR, whatever the zoom flag says.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>) =
        HomeMapsFragment.zoomBelowThree && HomeMapsFragment.activeFilter !in (listOf(
            FilterType.DRAVETOR
        ))
}
