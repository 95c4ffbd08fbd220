/*
 * Declares a Dagger AndroidInjector for TrafficChooserFragment, with a nested Listener that is its
 * injector factory.
 */
package app.traffic.home;

import app.traffic.chooser.TrafficChooserFragment;
import dagger.android.AndroidInjector;

public interface LineListContract extends AndroidInjector<TrafficChooserFragment> {
    interface Listener extends AndroidInjector.Factory<TrafficChooserFragment> {
    }
}
