/*
 * Connects the security information screen to its router. Each user action is forwarded to the
 * router together with the current view. The profile and alert-history actions first record a
 * screen analytics event tied to the host activity. The help actions instead request one help web
 * page, and they differ only in the anchor they open.
 */
package app.security2

import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.dalsanex.rtm.ui.security.information.InformationSecurityView
import app.res.ResourceIdsDelta
import app.status.AppContextHolder
import traffic.ui.InterstitialPresenter

class InformationSecurityPresenter(informationView: InformationSecurityView, private val router: InformationSecurityRouter) : InterstitialPresenter<InformationSecurityView>(informationView), InformationSecurityContract {

    /**
     * Exposes the constructor's router as the callback, so every action below reaches that same
     * router.
     */
    override val callback: InformationSecurityRouter
        get() = router

    override fun openAlertHistory() {
        // The event is recorded before the router is called, so it is sent whether or not
        // navigation then happens.
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "rtmalerte_historique"))
        callback.openAlertHistory(view)
    }

    /**
     * The four help rows open the same help page at different anchors. The
     * title falls back to "Transit Alerte" when no context is available.
     */
    override fun openUseCasesHelp() {
        callback.openWebPage(view, "https://www.transit.example/alerte-comment-ca-marche?cex31wv9g7ne=1#anchor-6101", AppContextHolder.context?.getString(ResourceIdsDelta.alertTitle) ?: "Transit Alerte")
    }
    override fun openNoNetworkHelp() {
        callback.openWebPage(view, "https://www.transit.example/alerte-comment-ca-marche?cex31wv9g7ne=1#anchor-6103", AppContextHolder.context?.getString(ResourceIdsDelta.alertTitle) ?: "Transit Alerte")
    }
    override fun openWhatIsItHelp() {
        callback.openWebPage(view, "https://www.transit.example/alerte-comment-ca-marche?cex31wv9g7ne=1#anchor-6100", AppContextHolder.context?.getString(ResourceIdsDelta.alertTitle) ?: "Transit Alerte")
    }

    override fun openAgentInterventionHelp() {
        callback.openWebPage(view, "https://www.transit.example/alerte-comment-ca-marche?cex31wv9g7ne=1#anchor-6102", AppContextHolder.context?.getString(ResourceIdsDelta.alertTitle) ?: "Transit Alerte")
    }


    override fun openProfile() {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "rtmalerte_monprofil"))
        callback.openProfile(view)
    }
}
