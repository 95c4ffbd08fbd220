package app.navigation.station

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.di.fragment.ListScreenView
import app.common.navigateIfPresent
import app.common.navigateToDeepLink
import app.res.ColorRes
import app.res.R
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.ui.schedules.station.StationSchedulesView
import com.dalsanex.rtm.ui.webview.WebViewActivity
import traffic.ui.BaseRouter

/**
 * Navigator for station screens.
 */
class StationNavigatorImpl : BaseRouter(), StationView {

    override fun openSchedule(view: StationSchedulesView?, stationConcatId: String, hour: Int, lineName: String) {
        (view as Fragment?)?.let {
            val navController = it.findNavController()
            // The arguments are passed as station id, line name, hour, which is not the order of
            // this method's parameters.
            val navDirections = StationNavigationDirections.confirmAction(stationConcatId, lineName, hour)
            navController.navigateIfPresent(navDirections)
        }
    }

    override fun openItineraryTo(navController: NavController, placeVo: PlaceVo, lng: LatLng?) {
        // A point of (43.3, 5.4) appends "/43.3/5.4"; a null point appends nothing, so the URI
        // ends at the place's coordinates.
        val last = if (lng != null) "/${lng.latitude}/${lng.longitude}" else ""
        // Uri.encode escapes slashes and spaces in the place name, so the name stays a single path
        // segment.
        val deepLink = Uri.parse("rtm://itinerary/searchWithArrival/${Uri.encode(placeVo.name.get())}/${placeVo.latitude}/${placeVo.longitude}$last")
        navController.navigateToDeepLink(deepLink)
    }

    override fun openShuttleInfo(activity: ListScreenView) {
        // A caller that is not an Activity returns without opening anything.
        val mactivity = activity as? Activity ?: return

        val intent = WebViewActivity.createIntent(
            mactivity,
            mactivity.getString(R.string.rtm3_label_lines_shuttle),
            "https://www.transit.example/bus-relais-m1m2?cex31wv9g7ne=1",
            mactivity.resources.getColor(ColorRes.webview_color, null)
        )
        // The request code is fixed at 0.
        mactivity.startActivityForResult(
            intent,
            0
        )
    }

    override fun openTraffic(view: StationSchedulesView?, trafficId: String, direction: String?) {
        (view as Fragment?)?.let {
            val navController = it.findNavController()
            val deepLink = Uri.parse("rtm://traffic/$direction/$trafficId")
            navController.navigateToDeepLink(deepLink)
        }
    }

    override fun showValdalix(
        navController: NavController,
        line: LineVo?,
        station: StationCompleteVo?,
        valdalix: List<EscalatorVo>?
    ) {
        // Navigation happens only when line, station and escalator list are all present.
        if (line == null || station == null || valdalix == null) return

        // The escalator list is converted to an array for the generated directions argument.
        val action = StationNavigationDirections.actionStationFragmentToValdalixSoloStationFragment(line, station, valdalix.toTypedArray())
        navController.navigateIfPresent(action)
    }

    override fun navigateUp(view: StationSchedulesView?) {
        (view as Fragment?)?.findNavController()?.navigateUp()
    }

    override fun applyFilterAt(navController: NavController, filterType: FilterType, latLng: LatLng) {
        // The filter's number and the coordinates become consecutive path segments of the home
        // deep link.
        val deepLink = Uri.parse("rtm://home/fromStation/${filterType.number}/${latLng.latitude}/${latLng.longitude}")
        // Unlike the other deep links here, this one calls NavController.navigate directly instead
        // of navigateToDeepLink.
        navController.navigate(deepLink)
    }
}
