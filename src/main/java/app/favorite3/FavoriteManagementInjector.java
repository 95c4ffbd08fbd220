/*
 * Static setters that give FavoriteManagementFragment three dependencies: the shared preferences
 * for section order, the presenter and the traffic view model. Each one assigns a fragment field
 * directly, so those fields must be public to this package. Nothing here fixes an order between
 * the calls.
 */
package app.favorite3;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment;

import viewmodel.TrafficViewModel;

public final class FavoriteManagementInjector {

    public static void injectSectionOrderSharedPreferences(FavoriteManagementFragment fragment, SharedPreferences preferences) {
        fragment.sectionOrderSharedPreferences = preferences;
    }

    public static void injectPresenter(FavoriteManagementFragment fragment, FavoriteListView presenter) {
        fragment.presenter = presenter;
    }

    public static void injectTrafficSingleton(FavoriteManagementFragment fragment, TrafficViewModel trafficViewModel) {
        fragment.trafficSingleton = trafficViewModel;
    }

}
