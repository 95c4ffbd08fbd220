/*
 * Runs a segment list screen. On state restore it logs a screen event and starts a use-case load
 * whose callbacks toggle the loading indicator and show results. It also subscribes to the shared
 * view model's segment LiveData, so later emissions refresh the list too. Search requests pass to
 * the router, which is exposed as callback.
 */
package app.segment.ui

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.segment.usecase.SegmentsByCategoryUseCase
import traffic.ui.InterstitialPresenter
import viewmodel.SegmentViewModel

class SegmentPresenter(
    view: SegmentView,
    private val router: SegmentRouter,
    private val helloSingleton: SegmentViewModel,
    private val getSegmentsByCategoryUseCase: SegmentsByCategoryUseCase
) :
    InterstitialPresenter<SegmentView>(view),
    SegmentPresenterContract {

    override fun onRestoreState(savedInstanceState: Bundle?) {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(getHostActivity(), "trafic_ajout_alerte"))
        loadSegments()
        // Casting the view to Fragment ties the subscription to its lifecycle; the view must be a
        // Fragment, and a null emission fails at the !!.
        helloSingleton.segmentsLiveData.observe(view as Fragment, Observer { segmentsByStopCategory ->
            view.showSegments(segmentsByStopCategory!!)
        })
    }

    override fun openSearch(toolbar: Toolbar?, searchView: EditText?) {
        callback.openSearch(view, toolbar, searchView)
    }

    override val callback: SegmentRouter
        get() = router

    private fun loadSegments() {
        view?.showLoading(true)
        // Success, error and cancel all hide the loading indicator, so it never stays visible
        // after the load ends.
        getSegmentsByCategoryUseCase.execute(block = {
            onSuccess {
                view?.showSegments(it)
                view?.showLoading(false)
            }
            onError {
                view?.showLoading(false)
            }

            onCancel {
                view?.showLoading(false)
            }
        })
    }
}
