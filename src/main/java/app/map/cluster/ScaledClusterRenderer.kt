package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

class ScaledClusterRenderer<T : j9.b_2>(
    private val context: Context,
    private val map: x4.c_2,
    private val color: Int,
    clusterManager: j9.c_2<T>
) : b_2<T>(context, map, clusterManager) {

    override fun J(cluster: j9.a_2<T>) = MapMarkers.colorIcon(color, context)

    /**
     * Non-selected markers get 1F here instead of the 0F used by the other renderers; selected
     * ones still get 10F.
     */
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
                if (mapMarker.isSelected) 10F else 1F
            )
        }
    }

    /**
     * Shares the isZoomBelowOne flag with FlatClusterRenderer.
     */
    override fun U(cluster: j9.a_2<T>) = HomeMapsFragment.isZoomBelowOne
}
