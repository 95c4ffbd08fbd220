/*
 * Drives the traffic tabs screen. On restore it logs a screen event, observes the app-update flag,
 * and loads traffics, loading segments first only when the shared SegmentViewModel has none; the
 * view then rebuilds its tabs. Separately, each segmentsLiveData emission fetches per-tab counts
 * and colors, stores them in numbers and shows them. The two loads can finish in either order, so
 * the traffic path reapplies numbers only once they exist.
 */
package app.traffic.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.segment.usecase.SegmentsByCategoryUseCase
import app.segment.usecase.TabNumberTrafficUseCase
import app.traffic3.GetTrafficsUseCase
import viewmodel.SegmentViewModel
import app.viewstate.VisibilityViewModel
import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo
import traffic.ui.InterstitialPresenter

class TrafficHomePresenter(
    private val segmentsUseCase: SegmentsByCategoryUseCase,
    private val getCategorieNumberTrafficsAndColorUseCase: TabNumberTrafficUseCase,
    private val helloSingleton: SegmentViewModel,
    private val trafficsUseCase: GetTrafficsUseCase,
    private val availableAppUpdateSingleton: VisibilityViewModel,
    view: TrafficTabsView,
    override val callback: PresenterViewPairAction
) : InterstitialPresenter<TrafficTabsView>(view),
    ViewPairAction {

    /**
     * Set only by the segments observer. It is read only after an isInitialized check, so a
     * traffic load that finishes first skips the numbers instead of throwing.
     */
    private lateinit var numbers: HashMap<String, TabNumberTrafficsAndColorVo>

    override fun onRestoreState(bundle: Bundle?) {
        // Send screen event
        AnalyticsManager.getInstance()
            .track(TrackingEvent.ScreenEvent(getHostActivity(), "trafic"))

        showAppUpdate()

        // Initial state
        if (helloSingleton.hasSegments()) {
            // Segments are already present, so only traffics are fetched.
            trafficsUseCase.execute {
                onSuccess {
                    view?.rebuildTabs()
                    if (::numbers.isInitialized) view?.showTabNumbers(numbers)
                }
            }
        } else {
            // Traffics are fetched only inside the segments success handler, so they always load
            // after segments.
            segmentsUseCase.execute {
                onSuccess {
                    trafficsUseCase.execute {
                        onSuccess {
                            view?.rebuildTabs()
                            if (::numbers.isInitialized) view?.showTabNumbers(numbers)
                        }
                    }
                }
            }
        }

        // The view must be a Fragment. It serves as the lifecycle owner, so this observer follows
        // that fragment's lifecycle.
        helloSingleton.segmentsLiveData.observe(view as Fragment) {
            getCategorieNumberTrafficsAndColorUseCase.execute(TabNumberTrafficUseCase.TabNumberParams()) {

                onSuccess {
                    numbers = it
                    view.showTabNumbers(it)
                }
                // Errors and cancellation leave the stored numbers and the shown counts unchanged.
                onError { }

                onCancel { }
            }
        }
    }

    override fun applyViews(toolbar: View?, searchView: View?) {
        // Delegates to the router callback and passes it the current view, which may be null.
        callback.applyViewsWith(view, toolbar, searchView)
    }

    fun showAppUpdate() {
        view?.observeUpdateAvailable(availableAppUpdateSingleton.flag)
    }
}
