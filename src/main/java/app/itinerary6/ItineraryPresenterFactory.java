package app.itinerary6;

import android.content.Context;

import app.history.AddPlaceHistoryUseCase;
import app.history.DeleteHistoryEntryUseCase;
import app.history.GetItineraryHistoryUseCase;

import app.itinerary4.SearchTripPlansUseCase;


public final class ItineraryPresenterFactory {

    /**
     * Returns a new SearchItineraryPresenter on every call, passing the arguments through in the same
     * order. Nothing is cached or checked.
     */
    public static SearchItineraryPresenter create(SearchItineraryView baseView, ItineraryNavigation router, SearchTripPlansUseCase searchTripPlansUseCase, AddPlaceHistoryUseCase addPlaceHistoryUseCase, GetItineraryHistoryUseCase getItineraryHistoryUseCase, DeleteHistoryEntryUseCase deleteHistoryEntryUseCase, Context context) {
        return new SearchItineraryPresenter(baseView, router, searchTripPlansUseCase, addPlaceHistoryUseCase, getItineraryHistoryUseCase, deleteHistoryEntryUseCase, context);
    }

}
