/*
 * Assigns the given ItinerarySearchView to the ItineraryFragment's presenter field and does
 * nothing else.
 */
package app.itinerary3;

import com.dalsanex.rtm.ui.itinerary.home.ItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.home.ItinerarySearchView;

public final class ItineraryFragmentMembersInjector {

    public static void injectPresenter(ItineraryFragment instance, ItinerarySearchView presenter) {
        instance.presenter = presenter;
    }
}
