/*
 * Assigns a presenter and a TrafficViewModel straight into fields of a LinesForStationsFragment;
 * each method writes one field and nothing else.
 */
package app.lines.ui;

import com.dalsanex.rtm.ui.schedules.lines_for_stations.LinesForStationsFragment;

import viewmodel.TrafficViewModel;

/**
 * Injects dependencies into the fields of LinesForStationsFragment.
 */
public final class FragmentInjector {

    public static void setPresenter(
            LinesForStationsFragment fragment,
            LineSelectionView presenter
    ) {
        fragment.presenter = presenter;
    }

    /**
     * Stores the TrafficViewModel in the trafficViewModel field.
     */
    public static void setRouter(
            LinesForStationsFragment fragment,
            TrafficViewModel filterViewModel
    ) {
        fragment.trafficViewModel = filterViewModel;
    }
}
