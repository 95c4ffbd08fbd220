/*
 * Turns the schedule screen's navigation requests into Navigation component calls. Each method
 * finds the NavController from the view, which must be a Fragment, and does nothing when the view
 * is null. Traffic is opened through a deep link built from the line reference and the traffic id,
 * and stations through the generated action from the line fragment.
 */
package app.schedule2

import android.net.Uri
import androidx.fragment.app.Fragment
import app.common.navigateIfPresent
import app.common.navigateToDeepLink
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseRouter
import androidx.navigation.fragment.NavHostFragment

class ScheduleRouterImpl : BaseRouter(), LineMapListener {
    override fun navigateUp(view: LineMapView?) {
        val navController = (view as Fragment?)?.let { NavHostFragment.findNavController(it) }
        navController?.navigateUp()
    }

    override fun openTraffic(view: LineMapView?, traffic: TrafficVo, lineRef: String?) {
        val navController = (view as Fragment?)?.let { NavHostFragment.findNavController(it) }
        val deepLink = "rtm://traffic/${lineRef}/${traffic.id}"
        navController?.let { it.navigateToDeepLink(Uri.parse(deepLink)) }
    }

    override fun openStation(
        view: LineMapView?,
        line: LineVo,
        station: StationCompleteVo,
        stationsPosition: Array<LatLng>,
        fromFavorite: Boolean
    ) {
        val navController = (view as Fragment?)?.let { NavHostFragment.findNavController(it) }
        // The station fragment receives the station's concatenated id, the line reference, the
        // station's direction and the favorite flag.
        val action = LineFragmentDirections.actionLineFragmentToStationFragment(
            station.concatId,
            line.ref,
            station.direction,
            fromFavorite
        )
        navController?.let { it.navigateIfPresent(action) }
    }


}
