package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import app.util.UiUtils
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

class RedClusterRenderer<T : j9.b_2>(
    private val context: Context,
    private val map: x4.c_2,
    clusterManager: j9.c_2<T>
) : b_2<T>(context, map, clusterManager) {
    private val color = UiUtils.parseColorOrDefault("#FF615B")

    /**
     * The argument is ignored, so every value of i maps to the same colour.
     */
    override fun I(i: Int): Int {
        return color
    }

    override fun J(cluster: j9.a_2<T>) = MapMarkers.colorIcon(color, context)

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
            )
        }
    }

    /**
     * Depends only on the shared zoom flag, with no filter exception.
     */
    override fun U(cluster: j9.a_2<T>) = HomeMapsFragment.isZoomBelowThree
}
