package app.help;


import tricks.NewerTricksQuery;

public final class HelpDetailsPresenterFactory {

    /**
     * Builds a new presenter on every call. Nothing is cached.
     */
    public static TrickListPresenter create(HelpTricksView view, NewerTricksQuery newerTricksQuery) {
        return new TrickListPresenter(view, newerTricksQuery);
    }

}
