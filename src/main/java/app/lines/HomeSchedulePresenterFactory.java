/*
 * Builds a LinesPresenter by handing the four collaborators straight to its constructor in the
 * same order, with no other setup.
 */
package app.lines;

import app.line.loader.LineGroupLoader;
import app.viewstate.VisibilityViewModel;

public final class HomeSchedulePresenterFactory {
    public static LinesPresenter create(LineGroupLoader remoteApi, ScheduleListView screen, VisibilityViewModel visibility, HomeSchedulePresenter navigator) {
        return new LinesPresenter(remoteApi, screen, visibility, navigator);
    }
}
