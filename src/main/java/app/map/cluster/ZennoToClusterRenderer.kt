package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

/**
 * Items must be MapMarkerVo instances with a non-null filterType; the cast and the !! in N throw
 * otherwise.
 */
class ZennoToClusterRenderer<T : j9.b_2>(
    private val context: Context,
    private val map: x4.c_2,
    private val color: Int,
    clusterManager: j9.c_2<T>
) : b_2<T>(context, map, clusterManager) {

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
     * True only while isZoomBelowThree holds and the active filter is not BICYCLE_SHELTERS. With
     * that filter active it is always false.
     */
    override fun U(cluster: j9.a_2<T>) =
        HomeMapsFragment.isZoomBelowThree && HomeMapsFragment.activeFilter !in (listOf(
            FilterType.BICYCLE_SHELTERS
        ))
}
