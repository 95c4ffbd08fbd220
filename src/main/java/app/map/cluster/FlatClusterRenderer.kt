package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

/**
 * Overrides no J, so the base class's J applies to clusters here.
 */
class FlatClusterRenderer<T : j9.b_2>(
    private val context: Context,
    private val map: x4.c_2,
    clusterManager: j9.c_2<T>
) : b_2<T>(context, map, clusterManager) {

    override fun N(item: T, markerOptions: z4.i_2) {
        MapMarkerVo::class.java.cast(item).let { mapMarker ->
            markerOptions.w(
                MapMarkers.filterIcon(
                    mapMarker.filterType!!,
                    mapMarker.lineName,
                    mapMarker.isSelected || mapMarker.identifier == HomeMapsFragment.selectedMarkerId,
                    context,
                    mapMarker.level
                )
            ).f0(
                if (mapMarker.isSelected) 10F else 0F
            ).H(true)
        }
    }

    override fun O(cluster: j9.a_2<T>, markerOptions: z4.i_2) {
        // Items chain H(true) while clusters pass H(false); this is the only difference between
        // the two paths.
        markerOptions.H(false)
    }

    override fun U(cluster: j9.a_2<T>) = HomeMapsFragment.isZoomBelowOne
}
