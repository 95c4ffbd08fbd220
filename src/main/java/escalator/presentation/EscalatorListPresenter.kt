/*
 * Restores a line, a station and its escalator list from saved fragment arguments and shows the
 * line header. It then looks the escalator list up again by line name and station short name. The
 * view gets either an empty state or the escalators grouped by type.
 */
package escalator.presentation

import android.os.Bundle
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.InterstitialPresenter

class EscalatorListPresenter (

        view: EscalatorListView

) : InterstitialPresenter<EscalatorListView>(view), EscalatorListContract {

    private lateinit var line: LineVo
    private lateinit var station: StationCompleteVo
    private lateinit var valdalix: List<EscalatorVo>
    private lateinit var soloMap: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>

    override fun onRestoreState(bundle: Bundle?) {
        bundle?.let { state ->
            val args = EscalatorListFragmentArgs.fromBundle(state)
            line = args.line
            station = args.station
            soloMap = mapOf(args.line to mapOf(args.station to args.valdalix.toList()))
        }
        // Needs line and station to be set already, either from this call's bundle or from an
        // earlier one.
        view?.showLineInfo(line.color, line.commercialLineName, station.mTitle)
        groupValdalixByType()
    }

    private fun groupValdalixByType() {
        // Matches keys by commercialLineName and then shortName rather than by map key equality;
        // if either lookup misses, the view is told nothing and valdalix keeps its old value.
        soloMap.firstNotNullOfOrNull { entry ->
            if (entry.key.commercialLineName == line.commercialLineName) entry.value else null
        }?.firstNotNullOfOrNull {  entry ->
            if (entry.key.shortName == station.shortName) entry.value else null
        }?.let {
            valdalix = it
            if (valdalix.isEmpty()) { view?.showEmptyState() } else {
                view?.showGroupedValdalix(valdalix.groupBy { it.type })
            }
        }
    }
}
