/*
 * Static helpers that assign collaborators straight into a MapFragment's fields, so each call
 * overwrites any earlier value.
 */
package app.map;

import viewmodel.TrafficViewModel;

public final class AroundMeMapBinder {
    public static void injectPresenter(MapFragment mapFragment, AroundMeView aroundMeView) {
        mapFragment.presenter = aroundMeView;
    }

    public static void injectTrafficSingleton(MapFragment mapFragment, TrafficViewModel trafficViewModel) {
        mapFragment.trafficSingleton = trafficViewModel;
    }
}
