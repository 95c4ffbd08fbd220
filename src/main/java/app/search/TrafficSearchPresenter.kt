/*
 * Runs a segment search screen. onRestoreState reads the add-alert flag, tracks a screen event,
 * shows the result view, copies the segment list from the shared segment view model and loads
 * search history asynchronously. Typed queries filter that copied list, and an empty query shows
 * the history again. Confirming a segment records a history entry, then either toggles its
 * subscription (add-alert mode) or hands navigation to the router. Until onRestoreState runs,
 * searches work over an empty list and the mode is plain search.
 */
package app.search

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.history.AddHistoryUseCase
import app.history.HistorySegmentsUseCase
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import segment.search.SegmentSearchFilter
import traffic.ui.InterstitialPresenter
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel
import java.util.Locale

class TrafficSearchPresenter(
    view: SearchResultView,
    private val router: TrafficView,
    private val searchUseCase: SegmentSearchFilter,
    private val helloSingleton: SegmentViewModel,
    private val trafficSingleton: TrafficViewModel,
    private val segmentSubscribeUseCase: SubscribeToSegmentUseCase,
    private val segmentUnsubscribeUseCase: UnsubscribeFromSegmentUseCase,
    private val addHistoryUseCase: AddHistoryUseCase,
    private val getTrafficSearchHistoryUseCase: HistorySegmentsUseCase
) : SegmentDialogView, InterstitialPresenter<SearchResultView>(view) {


    /**
     * Null until onRestoreState runs; searches and the history request use an empty list in the
     * meantime.
     */
    private var segments: List<SegmentVo>? = null
    /**
     * Set only when the history request succeeds, so any read outside that callback has to check
     * isInitialized first.
     */
    private lateinit var history: List<HistoryVo>
    private var addAlertMode = false
    /**
     * The latest query, kept so a late history result does not replace search results the user has
     * already asked for.
     */
    private var query = ""

    override fun onRestoreState(savedState: Bundle?) {
        // A missing bundle or key means plain search mode.
        addAlertMode = savedState?.getBoolean("isAddAlert") ?: false
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(
                getHostActivity(),
                if (addAlertMode) "trafic_ajout_alerte_recherche" else "trafic_recherche"
            )
        )

        view?.showSearchResult(addAlertMode, trafficSingleton)
        segments = helloSingleton.segments

        getTrafficSearchHistoryUseCase.execute(HistorySegmentsUseCase.Params(segments ?: ArrayList())) {
            setOnSuccess { result ->
                history = result
                // History can arrive after the user has started typing, and showing it then would
                // hide their results.
                if (query.isEmpty()) {
                    view?.showHistory(history)
                }
            }
            setOnError { }
            setOnCancel { }

        }
    }

    override val callback: TrafficView
        get() = router

    override fun onSearchQueryChanged(query: String) {
        this.query = query
        if (query.isEmpty()) {
            // If history has not loaded yet, nothing is shown, since reading an unset lateinit
            // throws.
            if (::history.isInitialized) view?.showHistory(history)
        } else {
            searchUseCase.execute(SegmentSearchFilter.Params(query, segments ?: ArrayList())) {
                setOnSuccess { results ->
                    view?.showSegments(results, query)
                }

                setOnError {

                }
                setOnCancel {

                }
            }
        }
    }


    override fun confirmSegment(segmentVo: SegmentVo, onSegmentSelectedFromAddAlert: ((Boolean) -> Unit)?) {

        // The match ignores case: a name such as "Parking Nord" lowercases to contain "parking"
        // and gives PARKING, and any other name gives LINE. The history key is then the TRAFFIC
        // source, an underscore and that type.
        val historyType = if (segmentVo.name.lowercase(Locale.getDefault()).contains("parking")) HistoryType.PARKING else HistoryType.LINE
        addHistoryUseCase.execute(AddHistoryUseCase.Params(HistoryFrom.TRAFFIC.from + "_" + historyType.type, segmentVo.code)) {
            setOnSuccess { }
            setOnError { }
            setOnSuccess { }
        }

        if (addAlertMode) {
            val isSubscribed = segmentVo.isSubscribed
            // Flipped before the call so the UI shows the new state at once. The old value is kept
            // to roll back on error or cancel.
            segmentVo.isSubscribed = !segmentVo.isSubscribed

            // Always passes true, once right away and again when the request ends, whatever the
            // outcome.
            onSegmentSelectedFromAddAlert?.invoke(true)

            // After the flip, true means the segment was not subscribed before, so subscribe.
            if (segmentVo.isSubscribed) {
                segmentSubscribeUseCase.execute(SubscribeToSegmentUseCase.Params(segmentVo)) {
                    setOnSuccess {
                        onSegmentSelectedFromAddAlert?.invoke(true)
                    }
                    setOnError {
                        segmentVo.isSubscribed = isSubscribed
                        onSegmentSelectedFromAddAlert?.invoke(true)
                    }
                    setOnCancel {
                        segmentVo.isSubscribed = isSubscribed
                        onSegmentSelectedFromAddAlert?.invoke(true)
                    }
                }
            } else {
                segmentUnsubscribeUseCase.execute(UnsubscribeFromSegmentUseCase.Params(segmentVo)) {
                    setOnSuccess {
                        onSegmentSelectedFromAddAlert?.invoke(true)
                    }
                    setOnError {
                        segmentVo.isSubscribed = isSubscribed
                        onSegmentSelectedFromAddAlert?.invoke(true)
                    }
                    setOnCancel {
                        segmentVo.isSubscribed = isSubscribed
                        onSegmentSelectedFromAddAlert?.invoke(true)
                    }
                }
            }

        } else {

            //firstly check that traffic number is equal one to one
            val traffics = trafficSingleton.trafficsByKey[segmentVo.lineRef]
            // With exactly one traffic for the line, that traffic opens directly. With none or
            // several, the line's list opens instead.
            if (traffics != null && traffics.size == 1) {
                callback.onTrafficSelected(view, traffics[0], segmentVo.lineRef)
            } else {
                callback.onSegmentSelected(view, segmentVo)
            }
        }
    }

}
