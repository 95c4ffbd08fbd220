package app.plan;

import com.dalsanex.rtm.ui.plan.PlanActivity;

/**
 * Sets PlanActivity's presenter field once the component has built it.
 */
public final class PlanActivityBinder {

    private PlanActivityBinder() {}

    public static void injectPresenter(PlanActivity instance, PlanPresenter presenter) {
        instance.presenter = presenter;
    }
}
