/*
 * Static builder for UpdatePresenter; the private constructor keeps the class from being
 * instantiated, so newInstance is its single entry point.
 */
package update.help;

import app.updatefile.AvailableUpdateRepository;
import preference.usecase.GetPreferenceUseCase;
import preference.usecase.SetPreferenceUseCase;
import tricks.TricksByVersionQuery;
import tricks.VersionComparator;

/**
 * Builds a new UpdatePresenter on every call; the arguments go to its constructor in order.
 */
public final class UpdatePresenterFactory {

    private UpdatePresenterFactory() {}

    /**
     * Passes each argument straight through without null checks, so the presenter gets exactly the
     * view, router, update repository, version comparator, tricks query and preference use cases
     * that the caller supplied.
     */
    public static UpdatePresenter newInstance(UpdateView view, UpdateRouter router,
                                              AvailableUpdateRepository availableUpdateRepository,
                                              VersionComparator versionComparator,
                                              TricksByVersionQuery tricksByVersionQuery,
                                              GetPreferenceUseCase getPreferenceUseCase,
                                              SetPreferenceUseCase setPreferenceUseCase) {
        return new UpdatePresenter(view, router, availableUpdateRepository, versionComparator,
                tricksByVersionQuery, getPreferenceUseCase, setPreferenceUseCase);
    }
}
