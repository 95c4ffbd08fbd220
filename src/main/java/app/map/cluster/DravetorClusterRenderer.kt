package app.map.cluster

import android.content.Context
import app.keys.MapMarkers
import app.util.UiUtils
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import l9.b_2

class DravetorClusterRenderer<T : j9.b_2>(
    private val context: Context,
    private val map: x4.c_2,
    clusterManager: j9.c_2<T>
) : b_2<T>(context, map, clusterManager) {
    /**
     * Fixed colour parsed once per instance and used for every cluster icon.
     */
    private val color = UiUtils.parseColorOrDefault("#00C7C3")

    override fun J(cluster: j9.a_2<T>) = MapMarkers.colorIcon(color, context)

    override fun N(item: T, markerOptions: z4.i_2) {
        // A marker is highlighted when either its own isSelected flag is set or its identifier
        // matches the fragment-wide selectedMarkerId.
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
     * False whenever the active filter is DRAVETOR, whatever the zoom flag says.
     */
    override fun U(cluster: j9.a_2<T>) =
        HomeMapsFragment.isZoomBelowThree && HomeMapsFragment.activeFilter !in (listOf(
            FilterType.DRAVETOR
        ))
}
