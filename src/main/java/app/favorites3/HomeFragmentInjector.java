/*
 * Sets HomeFragment's dependencies from outside, one static method per field, each a plain
 * assignment with no null check. The fragment lives in another package, so every field written
 * here must be public.
 */
package app.favorites3;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.home.home.HomeFragment;
import com.dalsanex.rtm.ui.home.home.HomeView;

import app.map2.MapLayersViewModel;

import viewmodel.TrafficViewModel;

public final class HomeFragmentInjector {

    /**
     * Writes the map-layers view model into poiSingleton.
     */
    public static void injectPresenter(HomeFragment fragment,
                                       MapLayersViewModel poiSingleton) {
        fragment.poiSingleton = poiSingleton;
    }

    /**
     * Writes the HomeView into the presenter field.
     */
    public static void injectNavigator(HomeFragment fragment,
                                       HomeView presenter) {
        fragment.presenter = presenter;
    }

    public static void injectPreferences(HomeFragment fragment,
                                         SharedPreferences sharedPreferences) {
        fragment.sectionOrderSharedPreferences = sharedPreferences;
    }

    /**
     * Writes the TrafficViewModel into trafficSingleton.
     */
    public static void injectAnalytics(HomeFragment fragment,
                                       TrafficViewModel trafficSingleton) {
        fragment.trafficSingleton = trafficSingleton;
    }

}
