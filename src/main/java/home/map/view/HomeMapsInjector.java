/*
 * Stores dependencies straight into HomeMapsFragment fields: the LineCache into lineSingleton, the
 * MapLayersViewModel into poiSingleton and the HomeMapsView into presenter. The method names don't
 * describe what they assign, so go by the target field; each call overwrites the earlier value.
 */
package home.map.view;

import com.dalsanex.rtm.ui.map.home.HomeMapsFragment;

import app.map2.MapLayersViewModel;
import schedule.cache.LineCache;

public final class HomeMapsInjector {
    public static void injectPrimaryPresenter(HomeMapsFragment homeMapsFragment, LineCache lineCache) {
        homeMapsFragment.lineSingleton = lineCache;
    }

    public static void injectSecondaryPresenter(HomeMapsFragment homeMapsFragment, MapLayersViewModel mapLayersViewModel) {
        homeMapsFragment.poiSingleton = mapLayersViewModel;
    }

    public static void injectView(HomeMapsFragment homeMapsFragment, HomeMapsView homeMapsView) {
        homeMapsFragment.presenter = homeMapsView;
    }
}
