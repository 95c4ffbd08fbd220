package app.plan

import traffic.ui.BaseRouteView

/**
 * Opens a plan's PDF in the viewer.
 */
interface PlanLauncher : BaseRouteView {
    fun openPlanViewer(planView: PlanView?, planName: String, planUrl: String)
}
