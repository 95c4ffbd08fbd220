/*
 * Presents road-traffic segments. Selecting a position shows that entry's segments in the view.
 * Toggling a subscription logs an analytics event, flips the flag at once, and then runs the
 * subscribe or unsubscribe use case. The flag is restored if the request fails or is cancelled.
 * onComplete is called right away with (false, false), then again with true and the success
 * result. Restoring state reads a saved index and shows that entry again.
 */
package app.traffic.segments

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import traffic.ui.InterstitialPresenter
import viewmodel.SegmentViewModel

class SegmentPresenter(
    view: SegmentsByRouteListener,
    private val segmentSubscribeUseCase: SubscribeToSegmentUseCase,
    private val segmentUnsubscribeUseCase: UnsubscribeFromSegmentUseCase,
    private val router: SegmentEventListener,
    private val helloSingleton: SegmentViewModel,
) : InterstitialPresenter<SegmentsByRouteListener>(view), SegmentView {

    override val callback: SegmentEventListener
        get() = router

    /**
     * The position indexes the map's entries in iteration order. If the position is out of range
     * or the value is null, nothing is shown.
     */
    override fun selectSegment(position: Int) {
        helloSingleton.segmentsLiveData.value
            ?.entries?.elementAtOrNull(position)?.value?.let {
                view?.showSegmentsByRoute(it)
            }
    }

    override fun toggleSubscription(segment: SegmentVo, onComplete: (Boolean, Boolean) -> Unit) {
        val segmentAction = if (segment.isSubscribed) "on" else "off"
        // The first % becomes the segment name and every remaining % becomes on/off. For example,
        // name "A7" with isSubscribed true gives "alertes_trafic_A7_on".
        val action = "$ROAD_TRAFFIC_ACTION".replaceFirst("%", segment.name).replace("%", segmentAction)
        val trackingEvent = TrackingEvent.CustomEvent(ROAD_TRAFFIC_CATEGORY, action)
        AnalyticsManager.getInstance().track(trackingEvent)
        // The prior value is kept so the error and cancel callbacks can restore it.
        val subscribed = segment.isSubscribed
        segment.isSubscribed = !segment.isSubscribed
        // This first call reports the flip before the request finishes. Later calls pass true
        // first and the success result second.
        onComplete(false, false)

        if (segment.isSubscribed) {
            segmentSubscribeUseCase.execute(SubscribeToSegmentUseCase.Params(segment), false) {
                setOnSuccess {
                    onComplete(true, true)
                }
                // On error or cancel, the flag goes back to its prior value and failure is
                // reported.
                setOnError {
                    segment.isSubscribed = subscribed
                    onComplete(true, false)
                }
                setOnCancel {
                    segment.isSubscribed = subscribed
                    onComplete(true, false)
                }
            }
        } else {
            segmentUnsubscribeUseCase.execute(UnsubscribeFromSegmentUseCase.Params(segment), false) {
                setOnSuccess {
                    onComplete(true, true)
                }
                setOnError {
                    segment.isSubscribed = subscribed
                    onComplete(true, false)
                }
                setOnCancel {
                    segment.isSubscribed = subscribed
                    onComplete(true, false)
                }
            }
        }
    }

    override fun onRestoreState(savedState: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(savedState)
        savedState?.let {
            // getInt returns 0 when the key is missing, so the first entry is shown in that case.
            val index: Int = savedState.getInt(SEGMENT_CATEGORY)
            helloSingleton.segmentsLiveData.value?.entries?.elementAtOrNull(index)?.value?.let {
                view?.showSegmentsByRoute(it)
            }
        }
    }

    companion object {
        /**
         * This is the bundle key under which the selected entry index is read back.
         */
        const val SEGMENT_CATEGORY: String = "category"
        const val ROAD_TRAFFIC_CATEGORY: String = "Trafic"
        const val ROAD_TRAFFIC_ACTION: String = "alertes_trafic_%_%"
    }
}
