/*
 * Drives a detail screen for one traffic item. It restores arguments from a saved bundle, finds
 * the item in the cached traffic list, in a full traffic reload or in a push event, and sends the
 * result and its sorted lines to the view. Loading goes through loadTrafficDetail, which uses the
 * cache when it holds the id and otherwise falls back to the push event with the same id. Both
 * loadTraffics and loadPushDetail end in that method. trafficId is shared state that retryLoading
 * depends on, and subscription changes and navigation are handed to use cases and the router.
 */
package app.traffic.detail

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import app.line.GetSortedLines
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import app.traffic3.GetTrafficsUseCase
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.push.EventVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import push.GetPushDetailUseCase
import traffic.ui.InterstitialPresenter
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

class TrafficDetailPresenter(
    view: TrafficsForLineView,
    private val getLinesByNamesUseCase: GetSortedLines,
    private val trafficSingleton: TrafficViewModel,
    private val helloSingleton: SegmentViewModel,
    private val getTrafficsUseCase: GetTrafficsUseCase,
    private val router: LineTrafficNavigator,
    private val segmentSubscribeUseCase: SubscribeToSegmentUseCase,
    private val segmentUnsubscribeUseCase: UnsubscribeFromSegmentUseCase,
    private val getPushDetailUseCase: GetPushDetailUseCase
) : InterstitialPresenter<TrafficsForLineView>(view),
    TrafficDetailView {

    /**
     * Exposes the injected router as the navigator that showLine and close use.
     */
    override val callback: LineTrafficNavigator
        get() = router

    private var lineId: String? = null
    /**
     * Set only from restored arguments or a loaded push event. retryLoading reads it, so calling
     * retryLoading before either has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var trafficId: String

    private fun loadTrafficDetail(trafficId: String) {
        val traffic = trafficSingleton.findTraffic(trafficId)
        // On a cache hit the traffic is shown at once, and then its lineIds are resolved into
        // sorted lines. Line errors and cancels do nothing, so the lines stay unshown.
        if (traffic != null) {
            view?.showTraffic(traffic)
            getLinesByNamesUseCase.execute(GetSortedLines.Params(traffic.lineIds)) {
                setOnSuccess { lines ->
                    view?.showLines(lines)
                }
                setOnError {
                }
                setOnCancel {
                }
            }
        } else {
            // Unknown traffic: fall back to the push event with the same id
            getPushDetailUseCase.execute(GetPushDetailUseCase.Params(trafficId)) {
                setOnSuccess { event ->
                    showPushEvent(event)
                }
            }
        }
    }

    private fun loadPushDetail(eventId: String) {
        getPushDetailUseCase.execute(GetPushDetailUseCase.Params(eventId)) {
            setOnSuccess { event ->
                trafficId = event.id

                // Makes the same cache-or-reload choice as onRestoreState does for a plain traffic
                // id.
                if (trafficSingleton.isLoaded() && trafficSingleton.findTraffic(trafficId) != null) {
                    loadTrafficDetail(trafficId)
                } else {
                    loadTraffics(trafficId)
                }

            }
        }
    }

    /**
     * Shows the event directly, without checking the traffic cache or setting trafficId.
     */
    private fun loadPushDetailAlt(remoteEventId: String) {
        getPushDetailUseCase.execute(GetPushDetailUseCase.Params(remoteEventId)) {
            setOnSuccess { event ->
                showPushEvent(event)
            }
        }
    }

    private fun loadTraffics(trafficId: String) {
        // The params are null, so no filter is passed. After success, loadTrafficDetail looks the
        // id up again, and if it is still absent it falls back to the push event.
        getTrafficsUseCase.execute(null) {
            setOnSuccess {
                loadTrafficDetail(trafficId)
            }
            setOnError {
                view?.showLoadError()
            }
            setOnCancel {
            }
        }
    }

    private fun showPushEvent(vo: EventVo) {
        // A null title, message or type becomes an empty string. parkingNames is always empty and
        // isAllNetwork always false for a traffic built from an event.
        view?.showTraffic(TrafficVo(
            id = vo.id,
            title = vo.title ?: "",
            message = vo.message ?: "",
            startDate = vo.startDate,
            endDate = vo.endDate,
            lineIds = vo.lineIds,
            parkingNames = listOf(),
            type = vo.type ?: "",
            isAllNetwork = false
        ))
        getLinesByNamesUseCase.execute(GetSortedLines.Params(vo.lineIds)) {
            setOnSuccess { lines ->
                view?.showLines(lines)
            }
            setOnError {
            }
            setOnCancel {
            }
        }
    }

    override fun updateSubscription(segment: SegmentVo, onComplete: (Boolean) -> Unit) {
        // The flag is read as the wanted state: true runs subscribe and false runs unsubscribe.
        // onComplete gets false on success and true on error or cancel, so a failed subscribe
        // calls onComplete(true).
        if (segment.isSubscribed) {
            segmentSubscribeUseCase.execute(SubscribeToSegmentUseCase.Params(segment)) {
                setOnSuccess {
                    onComplete.invoke(false)
                }
                setOnError {
                    onComplete.invoke(true)
                }
                setOnCancel {
                    onComplete.invoke(true)
                }
            }
        } else {
            segmentUnsubscribeUseCase.execute(UnsubscribeFromSegmentUseCase.Params(segment)) {
                setOnSuccess {
                    onComplete.invoke(false)
                }
                setOnError {
                    onComplete.invoke(true)
                }
                setOnCancel {
                    onComplete.invoke(true)
                }
            }
        }
    }

    override fun onRestoreState(savedState: Bundle?) {
        // Screen tracking runs on every restore, even when savedState is null and nothing else
        // happens.
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(
                getHostActivity(),
                "trafic_detail"
            )
        )
        savedState?.let { bundle ->
            lineId = bundle.getString("lineId")
            // The segment is looked up only when lineId is present, matching on lineRef. With no
            // match, or with null segments, the loading indicator is hidden instead.
            val segment = if (lineId != null) helloSingleton.segments?.find { it.lineRef == lineId }
            else null
            segment?.let { view?.showSegment(it) } ?: view?.hideLoading()
            // The three ids are checked independently, so a bundle that carries more than one of
            // them starts each matching load.
            TrafficDetailArgs.fromBundle(bundle).id?.let {
                trafficId = it
                if (trafficSingleton.isLoaded() && trafficSingleton.findTraffic(trafficId) != null) {
                    loadTrafficDetail(trafficId)
                } else {
                    loadTraffics(trafficId)
                }
            }
            TrafficDetailArgs.fromBundle(bundle).eventId?.let {
                loadPushDetail(it)
            }
            TrafficDetailArgs.fromBundle(bundle).remoteEventId?.let {
                loadPushDetailAlt(it)
            }
        }
    }

    override fun retryLoading() {
        // Reloads the full list for the last trafficId, which must already be set.
        loadTraffics(trafficId)
    }

    override fun showLine(line: LineVo) {
        callback.navigateToLine(view, line)
    }
    override fun close() {
        callback.navigateBack(view)
    }
}
