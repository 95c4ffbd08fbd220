/*
 * Builds an ItineraryHomePresenter by passing its six arguments to the constructor in the same
 * order. Two different ItineraryHomeView types take part: the first parameter is this package's
 * one, the second comes from the ui.itinerary.home package.
 */
package app.itinerary3;

import android.content.SharedPreferences;

import app.history.DeleteHistoryEntryUseCase;
import app.history.GetItineraryHistoryUseCase;
import app.viewstate.VisibilityViewModel;

import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomePresenter;

public final class ItineraryHomePresenterFactory {

    public static ItineraryHomePresenter newInstance(ItineraryHomeView itineraryHomeView, com.dalsanex.rtm.ui.itinerary.home.ItineraryHomeView itineraryFragmentView, GetItineraryHistoryUseCase getItineraryHistoryUseCase, DeleteHistoryEntryUseCase deleteHistoryEntryUseCase, VisibilityViewModel visibilityViewModel, SharedPreferences sharedPreferences) {
        return new ItineraryHomePresenter(
            itineraryHomeView, itineraryFragmentView, getItineraryHistoryUseCase, deleteHistoryEntryUseCase,
                visibilityViewModel, sharedPreferences);
    }
}
