/*
 * Fills two fields of the detail fragment from outside, the presenter typed as the detail view
 * interface and trafficSingleton from a TrafficViewModel; each call just assigns the reference
 * given.
 */
package app.itinerary.detail;

import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailFragment;
import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailView;
import viewmodel.TrafficViewModel;

public final class ItineraryDetailInjector {
    public static void injectPresenter(ItineraryDetailFragment itineraryDetailFragment, ItineraryDetailView itineraryDetailView) {
        itineraryDetailFragment.presenter = itineraryDetailView;
    }

    public static void injectNavigator(ItineraryDetailFragment itineraryDetailFragment, TrafficViewModel trafficViewModel) {
        itineraryDetailFragment.trafficSingleton = trafficViewModel;
    }
}
