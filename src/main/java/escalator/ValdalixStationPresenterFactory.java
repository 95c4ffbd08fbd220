package escalator;

import app.di3.ManagedProvider;

public final class ValdalixStationPresenterFactory implements ManagedProvider {
  /**
   * Builds a new presenter on every call; no instance is cached here.
   */
  public static EscalatorListPresenter create(ValdalixStationView view, AttachableView attachableView) {
    return new EscalatorListPresenter(view, attachableView);
  }
}
