/*
 * Handles navigation for the traffic screen through the navigation controller of the view cast to
 * Fragment. Station clicks use generated directions, traffic clicks use a deep link, and finish
 * pops the back stack. With a null view, each method does nothing.
 */
package app.traffic4

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import app.common.navigateToDeepLink
import app.schedule2.LineFragmentDirections
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseRouter

class TrafficRouterImpl : BaseRouter(), TrafficRouter {
    override fun navigateToStation(
        view: TrafficView?,
        line: LineVo,
        stationCompleteVo: StationCompleteVo,
        stationsPosition: Array<LatLng>,
        fromFavorite: Boolean
    ) {
        (view as Fragment?)?.let { fragment ->
            val navController = fragment.findNavController()
            // The destination gets identifiers, not objects: the station's concatId and direction,
            // the line's ref, and fromFavorite.
            val action = LineFragmentDirections.actionLineFragmentToStationFragment(
                stationCompleteVo.concatId,
                line.ref,
                stationCompleteVo.direction,
                fromFavorite
            )

            navController.navigateIfPresent(action)
        }
    }

    override fun navigateToTraffic(view: TrafficView?, traffic: TrafficVo, lineName: String?) {
        (view as Fragment?)?.let { fragment ->
            val navController = fragment.findNavController()
            // The line name and traffic id become the two path segments after the traffic host;
            // for example, name A and id 5 give the path /A/5.
            val deeplink = "rtm://traffic/$lineName/${traffic.id}"
            val parsedUri = Uri.parse(deeplink)
            navController.navigateToDeepLink(parsedUri)
        }
    }

    override fun finish(view: TrafficView?) {
        (view as Fragment?)?.findNavController()?.popBackStack()
    }
}
