/*
 * Builds an EscalatorListPresenter from the given station view and attachable view.
 */
package escalator;


public final class ValdalixStationPresenterFactory {
  public static EscalatorListPresenter create(ValdalixStationView view, AttachableView attachableView) {
    return new EscalatorListPresenter(view, attachableView);
  }
}
