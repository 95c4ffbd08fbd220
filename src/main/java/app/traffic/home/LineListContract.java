package app.traffic.home;

import app.traffic.chooser.TrafficChooserFragment;
import il.b_2;

/**
 * Both the contract and its Listener are typed on TrafficChooserFragment.
 */
public interface LineListContract extends b_2<TrafficChooserFragment> {
    interface Listener extends b_2.a_2<TrafficChooserFragment> {
    }
}
