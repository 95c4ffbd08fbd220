/*
 * Lists navigation actions for the around-me screen, each taking the AroundMeMapView it acts from.
 * Delegate.attachView passes a BaseView to the given presenter's showInterstitial.
 */
package app.map;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface AroundMePresenter extends BaseRouteView {
    void openVideo(AroundMeMapView aroundMeMapView);
    void openScooterPage(AroundMeMapView aroundMeMapView);
    void dialPhone(AroundMeMapView aroundMeMapView, String filter);
    /**
     * The coordinates arrive as Strings, not doubles, so any numeric conversion happens in the
     * implementation.
     */
    void openDravetorReservation(AroundMeMapView aroundMeMapView,  String itemId, String type, String lat, String lng);
    void openVoiApp(AroundMeMapView aroundMeMapView);
    void openBicycleShelterPage(AroundMeMapView aroundMeMapView);
    void openTotemApp(AroundMeMapView aroundMeMapView);
    void openDravetorSite(AroundMeMapView aroundMeMapView);

    public final class Delegate {
        public static void attachView(AroundMePresenter _this, BaseView baseView) {
            _this.showInterstitial(baseView);
        }
    }
}
