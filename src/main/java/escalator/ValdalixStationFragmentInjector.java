/*
 * Sets the fragment's presenter field to the given listener, supplying that dependency from
 * outside the fragment.
 */
package escalator;

import com.dalsanex.rtm.ui.valdalix.station.ValdalixStationFragment;

public final class ValdalixStationFragmentInjector {
  public static void injectListener(ValdalixStationFragment _this, ValdalixStationListener listener) {
    _this.presenter = listener;
  }
}
