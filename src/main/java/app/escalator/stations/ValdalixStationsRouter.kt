/*
 * Turns a station tap into a navigation action that carries the line and station to the next
 * destination, using the nav controller of the fragment behind the view.
 */
package app.escalator.stations

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.common.navigateIfPresent

class ValdalixStationsRouter : ValdalixStationsNavigator {

    override fun navigateToValdalix(
        view: ValdalixStationsUi?,
        line: LineVo,
        station: StationCompleteVo,
    ) {
        (view as Fragment?)?.let {
            // A null view skips navigation.
            val navController = it.findNavController()
            navController.navigateIfPresent(
                ValdalixStationsDirections.toAction(line, station)
            )
        }
    }
}
