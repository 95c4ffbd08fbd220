/*
 * Drives the escalator screen for one line. showValdalix stores the escalator data for every line.
 * onRestoreState reads the line from the fragment arguments, logs the screen, fills the title and
 * line, and shows that line's counts when the data is already stored. A station tap is passed to
 * the router together with the current line.
 */
package app.escalator.stations

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.InterstitialPresenter
import java.util.Locale

class ValdalixStationsPresenter(
    view: ValdalixStationsUi,
    private val router: ValdalixStationsNavigator,
) : InterstitialPresenter<ValdalixStationsUi>(view), ValdalixStationsView {

    /**
     * Set through showValdalix before onRestoreState gets a bundle; a screen restored without it
     * shows no counts.
     */
    private lateinit var map: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>
    /**
     * Read from the fragment arguments in onRestoreState. showStation reads it too, so a tap
     * before a non-null bundle has arrived throws, because the lateinit is still unset.
     */
    private lateinit var line: LineVo

    override val callback: ValdalixStationsNavigator get() = router

    private fun highlightCurrentLine() {
        // Keys are matched by commercialLineName alone, not by whole LineVo equality, so a key
        // that differs in other fields still matches. If no key matches, the view gets nothing.
        map.keys
            .firstOrNull { it.commercialLineName == this.line.commercialLineName }
            ?.let { lineKey: LineVo -> map[lineKey] }
            ?.also { escalatorCountByLine: Map<StationCompleteVo, List<EscalatorVo>> ->
                view?.showEscalatorCount(
                    escalatorCountByLine,
                    parseColorOrDefault(line.color),
                )
            }
    }

    override fun showValdalix(valdalix: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>) {
        map = valdalix
    }

    override fun onRestoreState(bundle: Bundle?) {
        bundle?.also {
            val args = ValdalixStationsFragmentArgs.fromBundle(it)
            line = args.line
            // Track according to line.
            if (line.commercialLineName.lowercase(Locale.getDefault()) == "m1")
                // The name is lowercased first, so "M1" logs valdalix_m1, while every other name
                // logs valdalix_m2.
                AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(getHostActivity(), "valdalix_m1"))
            else
                AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(getHostActivity(), "valdalix_m2"))

            view?.showTitle(line.commercialLineName)
            view?.showLine(line)
            // This check is needed because showValdalix may not have run yet, and reading an unset
            // lateinit would throw.
            if (::map.isInitialized) highlightCurrentLine()
        }
    }

    override fun showStation(station: StationCompleteVo) {
        callback.navigateToValdalix(view, line, station)
    }

}
