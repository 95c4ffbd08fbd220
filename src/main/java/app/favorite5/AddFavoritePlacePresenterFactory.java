/*
 * Builds an AddPlacePresenter by passing the context, view, router, history use case and geocoder
 * straight to its constructor in that order, with no state or checks of its own.
 */
package app.favorite5;

import android.content.Context;

import app.history.GetItineraryHistoryUseCase;
import app.map.usecase.AddressGeocoder;

public final class AddFavoritePlacePresenterFactory {

    public static AddPlacePresenter newInstance(Context context, AddFavoritePlaceFragmentView addFavoritePlaceFragmentView, AddFavoriteRouter addFavoriteRouter, GetItineraryHistoryUseCase getItineraryHistoryUseCase, AddressGeocoder addressGeocoder) {
        return new AddPlacePresenter(
            context, addFavoritePlaceFragmentView, addFavoriteRouter, getItineraryHistoryUseCase, addressGeocoder);
    }
}
