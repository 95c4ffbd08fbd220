/*
 * Turns a chosen station into navigation to the station screen, passing the station's concatId,
 * the line ref, the station direction and the favorite flag. The view is cast to a Fragment to
 * reach its navigation controller, and a null view skips navigation.
 */
package app.lines.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.common.navigateIfPresent

class PririVikRouterImpl : StationDetailView {

    override fun onStationClicked(view: LinesForStationView?, station: StationCompleteVo, line: LineVo, fromFavorite: Boolean) {
        (view as Fragment?)?.let {
            it.findNavController().navigateIfPresent(
                ActionDirections.actionToStation(
                    station.concatId,
                    line.ref,
                    station.direction,
                    fromFavorite
                )
            )
        }
    }

}
