/*
 * Creates a new PlanDetailPresenter from a view and file use case.
 */
package app.plan2;

import usecase.FileUseCase;

public final class PlanViewerPresenterFactory {
    public static PlanDetailPresenter create(PlanFileView planFileView, FileUseCase fileUseCase) {
        return new PlanDetailPresenter(planFileView, fileUseCase);
    }
}
