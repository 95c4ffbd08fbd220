package app.map.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/** The home map's renderers: drawn again when the zoom turns the clusters into markers or back, which an unchanged set of clusters doesn't tell. */
abstract class ZoomClusterRenderer<T : ClusterItem>(context: Context, map: GoogleMap, clusterManager: ClusterManager<T>) :
    DefaultClusterRenderer<T>(context, map, clusterManager) {
    private var asClusters: Boolean? = null
    override fun shouldRender(oldClusters: Set<out Cluster<T>>, newClusters: Set<out Cluster<T>>) = newClusters.firstOrNull()?.let { shouldRenderAsCluster(it) }
        .let { now -> (super.shouldRender(oldClusters, newClusters) || now != asClusters).also { asClusters = now } }
}
