/*
 * Loads and shows one plan file when the screen restores its state. It records the screen event,
 * reads the plan name and URL from the bundle, shows the name, then runs the file use case.
 * Success shows the exported file and failure shows a load error. A null bundle records the event
 * only.
 */
package app.plan2

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import traffic.ui.InterstitialPresenter
import usecase.FileUseCase

class PlanDetailPresenter(
    view: PlanFileView,
    private val getFileUseCase: FileUseCase,
) : InterstitialPresenter<PlanFileView>(view), PlanViewerView {

    override fun onRestoreState(state: Bundle?) {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(getHostActivity(), "plans_resultatplan"))
        state?.let {
            // A missing key falls back to the empty string, so name and URL are never null.
            val planName = it.getString("EXTRA_PLAN_NAME", "")
            view?.showPlanName(planName)

            val planUrl = it.getString("EXTRA_PLAN_URL", "")
            getFileUseCase.execute(
                FileUseCase.FileParams(planUrl, planName),
            ) {
                setOnSuccess {
                    // The view may be gone when the callback runs; the safe call then skips it.
                    view?.showExportedFile(it)
                }
                setOnError {
                    view?.showLoadError()
                }
            }
        }
    }
}
