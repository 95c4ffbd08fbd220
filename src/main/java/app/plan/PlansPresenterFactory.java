package app.plan;

import app.plan.list.GetPlansUseCase;

/**
 * Builds a new PlansPresenter from its view, launcher and use case on every call.
 */
public final class PlansPresenterFactory {

    private PlansPresenterFactory() {}

    public static PlansPresenter newInstance(PlanView view, PlanLauncher router, GetPlansUseCase getPlansUseCase) {
        return new PlansPresenter(view, router, getPlansUseCase);
    }
}
