package app.traffic.home;

import android.view.View;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

/**
 * Presenter side of the traffic home screen; it receives the tab view and the two related views in
 * one call.
 */
public interface PresenterViewPairAction extends BaseRouteView {
    void applyViewsWith(TrafficTabsView trafficTabsView, View expandableTrafficsView, View mapView);

    final class DefaultsHelper {
        /**
         * Passes both arguments straight on to BaseRouteView.DefaultImpls.showInterstitial.
         */
        public static void applyDefaults(PresenterViewPairAction presenterViewPairAction, BaseView v){
            BaseRouteView.DefaultImpls.showInterstitial(presenterViewPairAction, v);
        }
    }
}
