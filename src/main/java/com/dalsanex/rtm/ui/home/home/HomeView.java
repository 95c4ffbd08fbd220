/*
 * Combines the map callbacks of MapEventsView and the favorites callbacks of FavoriteEventsView
 * with BaseActivityUtils. It adds the home screen's own handlers for markers, filters, traffic
 * events, parking favorites, bottom sheet state and section changes, so one implementer must
 * supply all of them. Its nested helper lets callers omit the LatLng of onGoToEvent.
 */
package com.dalsanex.rtm.ui.home.home;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo;

import app.filter.FilterSelectedEvent;
import app.filter.ParkingTrafficEvent;
import app.filter.PlaceSelectedEvent;
import app.filter.MarkerClickEvent;

import traffic.ui.BaseActivityUtils;

public interface HomeView extends BaseActivityUtils,
        MapEventsView,
        FavoriteEventsView {
    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    public static final class HomeViewDefaults {
        public static void onGoToEvent(
                HomeView object,
                PlaceSelectedEvent placeSelectedEvent,
                LatLng latLng,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGoToEvent");
            }
            // latLng is the second parameter, so bit 2 marks it. Mask 2 forwards null, and
            // placeSelectedEvent is never defaulted.
            if ((mask & 2) != 0) latLng = null;
            object.onGoToEvent(placeSelectedEvent, latLng);
        }
    }

    void onMarkerClick(MarkerClickEvent event);

    void onMapLongClick(LatLng latLng);

    void onMarkerUnselected();

    void onGoToTrafficEvent(ParkingTrafficEvent eventInfo);

    void onFilterSelected(FilterSelectedEvent filterSelectedEvent);

    void onOpenAroundMe();

    void onFavoriteParkingClick(FavoriteParkingVo parkingVo);

    /**
     * getBottomSheetState returns an int, matching the int state passed to
     * onBottomSheetStateChanged.
     */
    int getBottomSheetState();

    void onGoToEvent(PlaceSelectedEvent placeSelectedEvent, LatLng latLng);

    void onHomeTabClick();

    void onOpenAroundMeParking();

    void onAddFavoriteParkingClick();

    void showSection(HomeSection section);

    void onBottomSheetStateChanged(int state);

    void onMapLoaded();

    void onSosClick();

    void onStateChanged(HomeSection newState);
}
