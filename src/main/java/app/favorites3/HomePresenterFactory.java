/*
 * Builds a HomePresenter2 by handing every argument straight to its constructor in the same order,
 * with no checks, defaults or caching, so each call yields a new presenter.
 */
package app.favorites3;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.home.home.HomeMapView;
import com.dalsanex.rtm.ui.home.home.HomePresenter2;

import app.map.station.MapStationsUseCase;
import app.map.usecase.GetDistanceToMarkerUseCase;
import app.map.usecase.NearbyMarkerFilter;
import app.map.usecase.ShortDistanceMarkerFilter;
import app.map2.MapLayersViewModel;
import app.passage2.FavoritePassagesLoader;
import app.passage2.GetPassagesUseCase;
import app.viewstate.VisibilityViewModel;


import usecase.dravetor.GetDravetorVehicleUseCase;

public final class HomePresenterFactory {
    /**
     * The last two parameters share the SharedPreferences type, so swapping them still compiles:
     * the first reaches the presenter as preferences and the second as
     * sectionOrderSharedPreferences. The GetDistanceToMarkerUseCase arrives under the name
     * nearbyMarkerUseCase.
     */
    public static HomePresenter2 create(HomeMapView view,
                                        FavoriteListener navigator,
                                        FavoritePassagesLoader favoritePassagesLoader,
                                        GetDistanceToMarkerUseCase nearbyMarkerUseCase,
                                        NearbyMarkerFilter nearbyMarkerFilter,
                                        ShortDistanceMarkerFilter shortDistanceMarkerFilter,
                                        MapStationsUseCase mapStationsUseCase,
                                        GetPassagesUseCase passagesUseCase,
                                        MapLayersViewModel poiSingleton,
                                        VisibilityViewModel visibilityViewModel,
                                        GetDravetorVehicleUseCase getVehicleUseCase,
                                        SharedPreferences preferences,
                                        SharedPreferences sectionOrderSharedPreferences) {
        // Null arguments pass through unchanged, and whether they are accepted is up to the
        // HomePresenter2 constructor.
        return new HomePresenter2(view, navigator, favoritePassagesLoader, nearbyMarkerUseCase, nearbyMarkerFilter, shortDistanceMarkerFilter, mapStationsUseCase, passagesUseCase, poiSingleton, visibilityViewModel, getVehicleUseCase, preferences, sectionOrderSharedPreferences);
    }
}
