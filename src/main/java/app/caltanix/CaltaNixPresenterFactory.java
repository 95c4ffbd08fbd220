package app.caltanix;

import tricks.CaltaNixQuery;

/**
 * Builds a new CaltaNixPresenter, the help screen's presenter, on every call.
 */
public final class CaltaNixPresenterFactory {

    private CaltaNixPresenterFactory() {}

    public static CaltaNixPresenter newInstance(HelpView view, CaltaNixRouter router, CaltaNixQuery query) {
        return new CaltaNixPresenter(view, router, query);
    }
}
