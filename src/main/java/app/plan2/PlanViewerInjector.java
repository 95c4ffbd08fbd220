/*
 * Sets the plan viewer activity's presenter field to the given PlanViewerView reference.
 */
package app.plan2;

import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity;

public final class PlanViewerInjector {
    public static void injectPresenter(PlanViewerActivity planViewerActivity, PlanViewerView planViewerView) {
        planViewerActivity.presenter = planViewerView;
    }
}
