/*
 * Drives the Valdalix lines screen. Restoring state logs a screen view and then loads grouped
 * data, whose map keys become the line list. A line click is handed to the router.
 */
package app.escalator

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.escalator.usecase.GetValdalixByLineUseCase
import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.InterstitialPresenter

class ValdalixPresenter(
    view: ValdalixView,
    private val context: Context,
    private val router: ValdalixRouter,
    private val getGroupValdalixUseCase: GetValdalixByLineUseCase
) : InterstitialPresenter<ValdalixView>(view), ValdalixContract {

    override val callback: ValdalixRouter
        get() = router

    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(
                getHostActivity(),
                "valdalix_liste"
            )
        )
        // Loading runs on every restore, after the analytics event.
        loadGroupValdalix()
    }

    override fun onLineClick(line: LineVo) {
        callback.navigateToValdalixStations(view, line)
    }

    private fun loadGroupValdalix() {
        // Only success is handled. The view calls are null-safe, so a detached view is simply
        // skipped.
        getGroupValdalixUseCase.execute {
            onSuccess {
                view?.showGroupValdalix(it)
                view?.showLines(it.keys.toList())
            }
        }
    }
}
