package escalator

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.InterstitialPresenter

class EscalatorListPresenter(view: ValdalixStationView, private val router: AttachableView): InterstitialPresenter<ValdalixStationView>(view), ValdalixStationListener {

    override val callback: AttachableView
        get() = router

    private lateinit var line: LineVo
    private lateinit var station: StationCompleteVo
    private lateinit var valdalixByLine: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>
    private lateinit var valdalix: List<EscalatorVo>

    private class DescriptionComparator : Comparator<EscalatorVo> {
        override fun compare(o1: EscalatorVo, o2: EscalatorVo): Int {
            return compareValues(o1.description, o2.description)
        }
    }

    private class TypeComparator : Comparator<EscalatorVo> {
        override fun compare(o1: EscalatorVo, o2: EscalatorVo): Int {
            return compareValues(o1.type, o2.type)
        }
    }

    private fun updateValdalix() {
        // Gathers this station's valdalix from every line, matching on shortName and keeping the
        // first of each id. sortedWith is stable, so sorting by type second keeps description
        // order within each type.
        valdalix = valdalixByLine.values
                .map { map -> map.filter { it.key.shortName == station.shortName } }
                .fold(mutableListOf<List<EscalatorVo>>()) { acc, map -> acc.also { it += map.values } }
                .flatten()
                .distinctBy { it.id }.sortedWith(DescriptionComparator()).sortedWith(TypeComparator())

        // An empty list shows loading instead of an empty grouping.
        if (valdalix.isEmpty())
            view?.showLoading()
        else {
            // mutableMapOf keeps insertion order, so groups appear in type order and each group
            // stays sorted by description.
            valdalix
                    .fold(mutableMapOf<EscalatorTypeVo, MutableList<EscalatorVo>>()) { acc, escalatorVo ->
                        acc.apply {
                            val list = getOrPut(escalatorVo.type) {mutableListOf()}
                            list += escalatorVo
                        }
                    }
                    .also { view?.showValdalixByType(it)}
        }

    }

    /**
     * Stores the map; once the station is known, updateValdalix rebuilds the list from it.
     */
    override fun showValdalixByLine(valdalix: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>) {
        valdalixByLine = valdalix
        if (::station.isInitialized) updateValdalix()
    }

    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(getHostActivity(), "valdalix_detail"))

        // line and station come from the fragment arguments and must be set before showStationInfo
        // and updateValdalix read them.
        bundle?. let { ValdalixStationFragmentArgs.fromBundle(it) }?.apply {
            this@EscalatorListPresenter.line = line
            this@EscalatorListPresenter.station = station
        }
        view?.showStationInfo(line.color, line.commercialLineName, station.mTitle)
        if (::valdalixByLine.isInitialized) updateValdalix()
    }
}
