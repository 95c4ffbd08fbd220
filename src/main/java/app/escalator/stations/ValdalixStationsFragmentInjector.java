/*
 * Sets a fragment's presenter field to the given ValdalixStationsView; nothing else is injected.
 */
package app.escalator.stations;

import com.dalsanex.rtm.ui.valdalix.stations.ValdalixStationsFragment;

public final class ValdalixStationsFragmentInjector {
    public static void injectArguments(ValdalixStationsFragment instance, ValdalixStationsView presenter) {
        instance.presenter = presenter;
    }
}
