/*
 * Declares the callbacks a home screen receives for favorite schedules, place types, favorite
 * places, plain places and the user's location. It also has a static helper that lets callers omit
 * the LatLng of onFavoritePlaceClick and have null forwarded instead.
 */
package com.dalsanex.rtm.ui.home.home;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;

public interface FavoriteEventsView {
    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    public static final class FavoriteEventsViewDefaults {
        public static void onFavoritePlaceClick(
                FavoriteEventsView object,
                FavoritePlaceVo place,
                LatLng latLng,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFavoritePlaceClick");
            }
            // latLng is the second parameter, so bit 2 marks it. Bit 1 is never tested, so place
            // is always forwarded as given. Mask 2 turns any passed latLng into null.
            if ((mask & 2) != 0) latLng = null;
            object.onFavoritePlaceClick(place, latLng);
        }
    }

    void refreshFavorites();

    void onFavoriteScheduleClick(FavoriteScheduleVo schedule);

    void onMyLocationClick();

    void onFavoritePlaceTypeClick(FavoritePlaceVo.FavoritePlaceType type);

    void onFavoritePlaceClick(FavoritePlaceVo place, LatLng latLng);

    void onPlaceSheetDismissed();

    void onPlaceClick(PlaceVo place);
}
