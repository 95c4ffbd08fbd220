/*
 * Builds a PririVikPresenter by passing the view, the StationDetailView router and the three use
 * cases to its constructor in that order; it keeps no state.
 */
package app.lines.ui;

import app.map.station.StationCompleteLookupUseCase;
import app.pririvik.PririVikByNameUseCase;
import app.pririvik.PririVikUseCase;

/**
 * Factory for PririVikPresenter.
 */
public final class PresenterFactory {

    public static PririVikPresenter createPresenter(LinesForStationView view, StationDetailView router, PririVikByNameUseCase pririVikByNameUseCase, PririVikUseCase pririVikUseCase, StationCompleteLookupUseCase stationCompleteLookupUseCase) {
        return new PririVikPresenter(view, router, pririVikByNameUseCase, pririVikUseCase, stationCompleteLookupUseCase);
    }
}
