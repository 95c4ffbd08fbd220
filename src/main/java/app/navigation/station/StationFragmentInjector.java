/*
 * Stores dependencies straight into StationFragment fields: the station view into presenter and
 * the traffic view model into trafficSingleton. Nothing is checked, and each call overwrites the
 * earlier value.
 */
package app.navigation.station;

import com.dalsanex.rtm.ui.schedules.station.StationFragment;
import com.dalsanex.rtm.ui.schedules.station.StationView;

import viewmodel.TrafficViewModel;

public final class StationFragmentInjector {
    public static void injectPresenter(StationFragment stationFragment, StationView stationView) {
        stationFragment.presenter = stationView;
    }

    public static void injectListener(StationFragment stationFragment, TrafficViewModel trafficViewModel) {
        stationFragment.trafficSingleton = trafficViewModel;
    }
}
