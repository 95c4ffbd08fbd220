package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import app.util.UiUtils
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

class BlueClusterRenderer<T : j9.b_2>(
    private val context: Context,
    private val map: x4.c_2,
    clusterManager: j9.c_2<T>
) : b_2<T>(context, map, clusterManager) {
    private val color = UiUtils.parseColorOrDefault("#00A1DA")

    override fun I(i: Int): Int {
        return color
    }

    override fun J(cluster: j9.a_2<T>) = MapMarkers.colorIcon(color, context)

    /**
     * 10F only for markers whose own isSelected is true. A marker highlighted just through
     * selectedMarkerId still gets 0F.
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
                if (mapMarker.isSelected) 10F else 0F
            )
        }
    }

    override fun U(cluster: j9.a_2<T>) = HomeMapsFragment.isZoomBelowThree
}
