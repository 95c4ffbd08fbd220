package app.favorites3;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo;
import com.dalsanex.rtm.ui.home.home.FavoriteEventsView;
import com.dalsanex.rtm.ui.home.home.HomeMapView;

import androidx.navigation.NavController;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

/**
 * Most callbacks receive a NavController named navController. The favorite-type and map-event callbacks
 * take views instead.
 */
public interface FavoriteListener extends BaseRouteView {

    void openSecurityHome(NavController navController);

    /**
     * Receives both the map view and its favorite markers, together with the chosen type.
     */
    void onFavoriteTypeSelected(HomeMapView mapView, FavoriteEventsView favoriteMarkers, FavoritePlaceVo.FavoritePlaceType favoriteType);

    void openParkingTraffic(NavController navController, String parkingName, String trafficId);

    void onPlaceSelected(NavController navController, PlaceVo place, LatLng latLng);

    void openScheduleHome(NavController navController);

    void onMapLongClick(NavController navController, LatLng latLng);

    void openFavoriteManagement(HomeMapView mapView);

    void onStationClick(NavController navController, StationWithLineVo station);

    void onScheduleFavoriteClick(NavController navController, FavoriteScheduleVo scheduleFavorite);

    void onFavoriteClick(NavController navController, FavoritePlaceVo root, LatLng latLng);

    // Delegates to the default implementation inherited from BaseRouteView.
    final class FavoriteListenerBinder {
        /**
         * Adds no behaviour of its own. The same listener and view go straight to
         * BaseRouteView's default showInterstitial.
         */
        public static void bind(FavoriteListener l, BaseView view) {
            l.showInterstitial(view);
        }
    }
}
