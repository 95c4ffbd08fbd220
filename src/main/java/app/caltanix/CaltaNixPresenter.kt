/*
 * Drives the help-category screen. On state restore it logs a screen view, runs the category query
 * and hands the resulting list to the view, always ending with the alert category. A tap logs an
 * event and delegates opening to the router.
 */
package app.caltanix

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import tricks.CaltaNixQuery
import traffic.ui.InterstitialPresenter

class CaltaNixPresenter (view: HelpView,
                             private val router: CaltaNixRouter,
                             private val getTricksCategoryForLessThanOrEqualVersionUseCase: CaltaNixQuery
) : InterstitialPresenter<HelpView>(view), HelpPresenter {

    override fun onRestoreState(savedState: Bundle?) {

        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(getHostActivity(),
                "astuce"))

        val param = CaltaNixQuery.Params("5.8.2")

        getTricksCategoryForLessThanOrEqualVersionUseCase.execute(param) {
            onSuccess {
                val categories = it.toMutableList()
                categories.add(CaltaNix.RTM_ALERTE)
                // The view may be null by the time the query answers; the safe call then skips
                // display.
                this@CaltaNixPresenter.view?.showTrickCategories(categories)
            }
            onError {
                // On failure the list holds only the alert category, so the screen still has one
                // entry.
                val categories = ArrayList<CaltaNix>()
                categories.add(CaltaNix.RTM_ALERTE)
                this@CaltaNixPresenter.view?.showTrickCategories(categories)
            }
        }

    }

    override val callback: CaltaNixRouter get() {
        return this.router
    }

    override fun onCaltaNixClicked(caltaNix: CaltaNix) {

        // For RTM_ALERTE the event label becomes "astuce_RTM_ALERTE".
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Aide",
                "astuce_%".replace("%", caltaNix.name)))

        callback.openCaltaNix(view, caltaNix)

    }
}
