package app.favorites3;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo;
import com.dalsanex.rtm.ui.home.home.FavoriteEventsView;
import com.dalsanex.rtm.ui.home.home.HomeMapView;

import s0.n_2;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

/**
 * Most callbacks receive an n_2 named navController. The favorite-type and map-event callbacks
 * take views instead.
 */
public interface FavoriteListener extends BaseRouteView {

    void onMapReady(n_2 navController);

    /**
     * Receives both the map view and its favorite markers, together with the chosen type.
     */
    void onFavoriteTypeSelected(HomeMapView mapView, FavoriteEventsView favoriteMarkers, FavoritePlaceVo.FavoritePlaceType favoriteType);

    void onNameEntered(n_2 navController, String name, String id);

    void onPlaceSelected(n_2 navController, PlaceVo place, LatLng latLng);

    void onSearchClick(n_2 navController);

    void onMapLongClick(n_2 navController, LatLng latLng);

    void onMapEvent(HomeMapView mapView);

    void onStationClick(n_2 navController, StationWithLineVo station);

    void onScheduleFavoriteClick(n_2 navController, FavoriteScheduleVo scheduleFavorite);

    void onFavoriteClick(n_2 navController, FavoritePlaceVo root, LatLng latLng);

    // Delegates to the default implementation inherited from BaseRouteView.
    final class FavoriteListenerBinder {
        /**
         * Adds no behaviour of its own. The same listener and view go straight to
         * ViewModelDefaults.bind.
         */
        public static void bind(FavoriteListener l, BaseView view) {
            BaseRouteView.ViewModelDefaults.bind(l, view);
        }
    }
}
