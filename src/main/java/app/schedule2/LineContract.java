package app.schedule2;

import injection.FragmentInjector;
import app.traffic4.TrafficFragment;

/**
 * Ties fragment injection to TrafficFragment. The nested listener is the matching factory type.
 */
public interface LineContract extends FragmentInjector<TrafficFragment> {
    interface LineContractListener extends FragmentInjectorFactory<TrafficFragment> {
    }
}
