/*
 * Declares the itinerary home screen's navigation and click handlers on top of BaseRouteView, and
 * five of its six methods take the hosting screen as their first argument. The nested helper lets
 * callers omit any of the five optional place arguments of navigateToSearchItinerary. A second
 * helper passes a BaseView on to showInterstitial.
 */
package com.dalsanex.rtm.ui.itinerary.home;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import app.filter.ClickOnMapEvent;


import androidx.navigation.NavController;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface ItineraryHomeView extends BaseRouteView {

    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    public static final class ItineraryHomeViewDefaults {
        public static void navigateToSearchItinerary(
                ItineraryHomeView object,
                app.itinerary3.ItineraryHomeView host,
                Double latitude,
                Double longitude,
                HistoryPlaceVo historyPlace,
                FavoritePlaceVo favoritePlace,
                PlaceVo placeVo,
                int mask,
                Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToSearchItinerary");
            }
            // host is the first parameter and is never defaulted, so the optional ones start at
            // bit 2. Example: mask 62 (2+4+8+16+32) forwards null for latitude, longitude,
            // historyPlace, favoritePlace and placeVo, passing only host.
            if ((mask & 2) != 0) latitude = null;
            if ((mask & 4) != 0) longitude = null;
            if ((mask & 8) != 0) historyPlace = null;
            if ((mask & 16) != 0) favoritePlace = null;
            if ((mask & 32) != 0) placeVo = null;

            object.navigateToSearchItinerary(host, latitude, longitude, historyPlace, favoritePlace, placeVo);
        }

        // Forwards to the default implementation inherited from BaseRouteView
        public static void bindRouteView(
                ItineraryHomeView object,
                BaseView view) {
            // This helper takes no mask or superCall; its whole effect is the showInterstitial
            // call on the receiver with the given view.
            object.showInterstitial(view);
        }
    }

    /**
     * app.itinerary3.ItineraryHomeView is written in full because inside this interface the simple
     * name ItineraryHomeView refers to this interface itself.
     */
    void navigateToSearchItinerary(app.itinerary3.ItineraryHomeView host, Double latitude, Double longitude, HistoryPlaceVo historyPlace, FavoritePlaceVo favoritePlace, PlaceVo placeVo);

    void navigateToHome(app.itinerary3.ItineraryHomeView host);

    void onItineraryLoaded(NavController controller);

    void onPlaceDetailClick(app.itinerary3.ItineraryHomeView host, ItinerarySearchView searchView, PlaceVo place);

    void onSearchResultClick(app.itinerary3.ItineraryHomeView host, ItinerarySearchView searchView, ClickOnMapEvent event);

    void onFavoriteTypeClick(app.itinerary3.ItineraryHomeView host, ItinerarySearchView searchView, FavoritePlaceVo.FavoritePlaceType type);

}
