/*
 * Creates a new ValdalixStationsPresenter on each call from the given ui and navigator.
 */
package app.escalator.stations;

public final class ValdalixStationsPresenter_Factory {
    public static ValdalixStationsPresenter create(ValdalixStationsUi ui, ValdalixStationsNavigator navigator) {
        return new ValdalixStationsPresenter(ui, navigator);
    }
}
