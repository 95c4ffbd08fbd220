/*
 * Loads the segments of one category and routes segment taps through the router. onRestoreState
 * must run first. It reads the category index and observes the shared traffic LiveData, using the
 * view cast to Fragment as lifecycle owner. Each emission then runs the use case, and a success
 * hands the result to the view. Errors and cancels are ignored.
 */
package app.traffic.chooser

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.segment.usecase.GetSegmentsForCategoryUseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentWithTrafficVo
import traffic.ui.InterstitialPresenter
import viewmodel.TrafficViewModel

class TrafficChooserPresenter(
    view: TrafficChooserView,
    private val router: TrafficChooserNavigator,
    mergeSegmentAndAlertUseCase: GetSegmentsForCategoryUseCase,
    private val trafficSingleton: TrafficViewModel
) : InterstitialPresenter<TrafficChooserView>(view), TrafficChooserPresenterContract {

    override val callback: TrafficChooserNavigator get() = router
    private val segmentAlertUseCase = mergeSegmentAndAlertUseCase
    private var categoryIndex: Int = 0

    private fun loadSegments() {
        segmentAlertUseCase.execute(
            params = GetSegmentsForCategoryUseCase.Params(categoryIndex)
        ) {
            setOnSuccess { view?.showSegments(it) }
            setOnError {}
            setOnCancel {}
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(bundle)
        // A null bundle gives 0, and so does a bundle without the key, since Bundle.getInt
        // defaults to 0.
        categoryIndex = bundle?.getInt("segments_category_index") ?: 0
        // Reload the segments each time the traffic list changes
        trafficSingleton.trafficLiveData.observe(view as Fragment) { loadSegments() }
    }

    override fun onSegmentSelected(segmentWithTraffics: SegmentWithTrafficVo) {
        // Exactly one traffic opens its detail, with the segment's lineRef passed as eventId. Zero
        // or several traffics open the list for the line instead.
        if (segmentWithTraffics.traffics.size == 1)
            callback.navigateToTrafficDetail(view, segmentWithTraffics.traffics.first(), segmentWithTraffics.segmentVo.lineRef)
        else callback.navigateToTrafficsForLine(view, segmentWithTraffics.segmentVo)
    }

    override fun onOpenSegments() {
        // Sends the stored category index, so the main screen opens at that index.
        callback.navigateToTabIndex(view, categoryIndex)
    }
}
