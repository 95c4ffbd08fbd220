/*
 * Loads the lines for the position stored in the fragment arguments, sorts each group and hands
 * the result to the view. It also keeps the fromFavorite flag from those arguments and passes it
 * on when a selected line is routed through the router.
 */
package alvarex

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.line.GetLinesByPosition
import app.util.compareNatural
import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.InterstitialPresenter

class AlvaRexPresenterImpl(view: AlvaRexView,
                               private val router: AlvaRexRouter,
                               private val useCase: GetLinesByPosition)
    : InterstitialPresenter<AlvaRexView>(view), AlvaRexPresenter {

    override val callback get() = router

    private var fromFavorite = false

    private fun loadLines(position: String) {
        useCase.execute(GetLinesByPosition.Params(position)) {
            onSuccess = { lines->
                view?.showLines(sortLines(lines))
            }
            onCancel = { it.printStackTrace() }
            onError = { it.printStackTrace() }
        }
    }

    private fun sortLines(lines: Map<Int, List<LineVo>>): Map<Int, List<LineVo>> {
        val comparatorLines: Comparator<LineVo> = Comparator {  line1, line2 -> compareLines(line1, line2) }
        // Only the lists are sorted. Because mapValuesTo fills a LinkedHashMap, the keys keep the
        // input map's iteration order.
        return lines.mapValuesTo(LinkedHashMap<Int, List<LineVo>>()) { it.value.sortedWith(comparatorLines) }
    }

    // Names starting with a digit come after the others
    private fun compareLines(line1: LineVo, line2: LineVo): Int  {
        // Example: "A1" against "12" returns -1, so A1 sorts first. Two names that both start with
        // a letter, or both with a digit, are compared with compareNatural.
        return when {
            line1.commercialLineName.first().isDigit() -> {
                when {
                    line2.commercialLineName.first().isDigit() ->
                        line1.commercialLineName.compareNatural(line2.commercialLineName, true, false)
                    else -> 1
                }
            }
            else -> {
                when {
                    line2.commercialLineName.first().isDigit() -> -1
                    else -> line1.commercialLineName.compareNatural(line2.commercialLineName, true, false)
                }
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(savedInstanceState)
        fromFavorite = when {
            // With no bundle the flag is false and nothing is loaded.
            savedInstanceState != null -> savedInstanceState.getBoolean("fromFavorite")
            else -> false
        }
        // Without a "position" string no lines are loaded, and showLines is never called.
        savedInstanceState?.getString("position")?.let { loadLines(it) }
    }

    override fun onLineSelected(line: LineVo) {
        // The line's commercial name replaces the % in the event label before tracking; navigation
        // then uses line.ref.
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_%".replace("%", line.commercialLineName)))
        callback.openLine(view, line.ref, fromFavorite)
    }
}
