/*
 * Presenter for the traffic list of one line. On restore it tracks the screen, reads the line id
 * from the bundle, sets the title and sorts the traffic stored for that line before handing it to
 * the view. It then shows the matching segment. It also runs subscribe or unsubscribe use cases
 * for a segment, and it forwards traffic clicks to the router together with the stored line id.
 */
package app.traffic2

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent.ScreenEvent
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import app.traffic3.TrafficSortUseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.InterstitialPresenter
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel
import java.util.Locale

class TrafficListPresenter(view: TrafficsForLineView,
                           private val sortTrafficUseCase: TrafficSortUseCase,
                           private val router: TrafficPresenter,
                           private val trafficSingleton: TrafficViewModel,
                           private val helloSingleton: SegmentViewModel,
                           private val segmentSubscribeUseCase: SubscribeToSegmentUseCase,
                           private val segmentUnsubscribeUseCase: UnsubscribeFromSegmentUseCase)
    : InterstitialPresenter<TrafficsForLineView>(view), TrafficView {
    /**
     * Stays null until a restore bundle supplies "lineId"; clicks are ignored while it is null.
     */
    private var lineId: String? = null

    override val callback: TrafficPresenter
        get() = router

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // The screen event is sent even when no line id is found.
        AnalyticsManager.getInstance().track(ScreenEvent(getHostActivity(), "trafic_liste"))

        // A null bundle or a missing key leaves lineId null, and the rest of the restore is
        // skipped.
        lineId = savedInstanceState?.getString("lineId")
        lineId?.let { lineId ->
            var segment = helloSingleton.segments?.firstOrNull { it.lineRef == lineId }
            showLineTitle(lineId, segment)
            // A line with no stored traffic is still sorted as an empty list and passed to the
            // view.
            val traffics = trafficSingleton.trafficsByKey[lineId] ?: ArrayList()
            sortTrafficUseCase.execute(TrafficSortUseCase.Params(traffics)) {
                onSuccess {
                    view?.showTraffics(it)
                }
                // Cancel and error leave the list as it was.
                onCancel { }
                onError { }
            }
            // The segment panel appears only when a matching segment was found.
            if (segment != null) {
                view?.showSegment(segment)
            }
        }
    }

    /**
     * Ids containing "parking" in any case, such as "P_Parking_2", are shown as they are; other
     * ids get "ligne " plus the segment name, or plus the id when no segment matches.
     */
    private fun showLineTitle(lineId: String, segment: SegmentVo?) {
        if (lineId.lowercase(Locale.ROOT).contains("parking")) {
            view?.setTitle(lineId)
        } else {
            view?.setTitle("ligne ${segment?.name ?: lineId}")
        }
    }

    /**
     * onComplete gets false only on success; an error or a cancel reports true.
     */
    override fun toggleSubscription(segment: SegmentVo, onComplete: (error: Boolean) -> Unit) {
        if (segment.isSubscribed) {
            segmentSubscribeUseCase.execute(SubscribeToSegmentUseCase.Params(segment)) {
                onSuccess {
                    onComplete(false)
                }
                onError {
                    onComplete(true)
                }
                onCancel {
                    onComplete(true)
                }
            }
        } else {
            segmentUnsubscribeUseCase.execute(UnsubscribeFromSegmentUseCase.Params(segment)) {
                onSuccess {
                    onComplete(false)
                }
                onError {
                    onComplete(true)
                }
                onCancel {
                    onComplete(true)
                }
            }
        }
    }

    /**
     * Evaluates to Unit without navigating when lineId is null.
     */
    override fun onTrafficClicked(traffic: TrafficVo) =
        lineId?.let { callback.navigateToTraffic(this.view, traffic, it) } ?: Unit
}
