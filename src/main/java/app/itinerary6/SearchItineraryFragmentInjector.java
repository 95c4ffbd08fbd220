/*
 * Static setters that write a SearchItineraryFragment's presenter and trafficSingleton fields
 * directly from outside the fragment; each call overwrites the previous value.
 */
package app.itinerary6;

import com.dalsanex.rtm.ui.itinerary.search.SearchItineraryFragment;

import viewmodel.TrafficViewModel;

public final class SearchItineraryFragmentInjector {

    public static void setPresenter(SearchItineraryFragment target, SearchItineraryContract presenter) {
        target.presenter = presenter;
    }

    public static void setItineraryListener(SearchItineraryFragment target, TrafficViewModel viewModel) {
        target.trafficSingleton = viewModel;
    }
}
