package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

/**
 * The colour comes from the caller, unlike the fixed-colour renderers. Items must be MapMarkerVo
 * with a non-null filterType.
 */
class PlainClusterRenderer<T : j9.b_2>(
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
     * Uses isZoomBelowTwo, a different threshold flag from the renderers that check
     * isZoomBelowThree.
     */
    override fun U(cluster: j9.a_2<T>) = HomeMapsFragment.isZoomBelowTwo
}
