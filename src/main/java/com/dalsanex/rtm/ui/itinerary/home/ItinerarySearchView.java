/*
 * Declares the callbacks of the itinerary search screen on top of BaseActivityUtils: place and
 * map-click results, favorite place selection, history reload and deletion, bottom sheet state and
 * an SOS action. The nested helper fills in omitted arguments for two methods. It forwards false
 * for resultFromSearch and null for any of the four place arguments of startSearchItinerary.
 */
package com.dalsanex.rtm.ui.itinerary.home;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import app.filter.ClickOnMapEvent;

import traffic.ui.BaseActivityUtils;

public interface ItinerarySearchView extends BaseActivityUtils {

    void onPlaceSearchResult(PlaceVo place, ClickOnMapEvent fromMapEvent);

    void onSearchFavoritePlaceResult(PlaceVo place, boolean resultFromSearch);

    void onManageFavoritesClick();

    void onBottomSheetStateChanged(int state);

    void onPlaceSelected(PlaceVo placeVo);

    void onFavoritePlaceTypeSelected(FavoritePlaceVo.FavoritePlaceType type);

    void onSosClick();

    void reloadPlaceHistories();

    int getBottomSheetState();

    /**
     * deleteHistoryEntry identifies the entry by two strings, type and value, rather than by a
     * HistoryPlaceVo.
     */
    void deleteHistoryEntry(String type, String value);

    void onSearchResultSelected(ClickOnMapEvent event);

    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    public final class ItinerarySearchViewDefaults {
        public static void onSearchFavoritePlaceResult(
                ItinerarySearchView object,
                PlaceVo place,
                boolean resultFromSearch,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSearchFavoritePlaceResult");
            }
            // place is always forwarded as given. Mask 2 turns resultFromSearch into false
            // whatever the caller put in that slot.
            if ((mask & 2) != 0) {
                resultFromSearch = false;
            }

            object.onSearchFavoritePlaceResult(place, resultFromSearch);
        }

        public static void startSearchItinerary(
                ItinerarySearchView object,
                Double latitude,
                Double longitude,
                HistoryPlaceVo historyPlace,
                FavoritePlaceVo favoritePlace,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startSearchItinerary");
            }
            // Here latitude is the first parameter, so the bits start at 1. That is one position
            // lower than in navigateToSearchItinerary of ItineraryHomeView, which has host first.
            // Mask 15 nulls all four arguments; mask 3 nulls only latitude and longitude.
            if ((mask & 1) != 0) {
                latitude = null;
            }

            if ((mask & 2) != 0) {
                longitude = null;
            }

            if ((mask & 4) != 0) {
                historyPlace = null;
            }

            if ((mask & 8) != 0) {
                favoritePlace = null;
            }

            object.startSearchItinerary(latitude, longitude, historyPlace, favoritePlace);
        }
    }

    void startSearchItinerary(Double latitude, Double longitude, HistoryPlaceVo historyPlace, FavoritePlaceVo favoritePlace);
}
