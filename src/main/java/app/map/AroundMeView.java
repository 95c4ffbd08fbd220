/*
 * Declares the operations a MapFragment reaches through its presenter field, which
 * AroundMeMapBinder sets.
 */
package app.map;

import android.os.Bundle;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo;

import traffic.ui.BaseActivityUtils;

public interface AroundMeView extends BaseActivityUtils {
    void setFilter(FilterType filter);
    void openDravetorSite();
    void openScooterPage();
    void dialPhone(String phone);
    void openVideo();
    void showParkingDetails(MapParkingVo parking);
    void centerOnUser();
    void clearMarkers();
    void refreshMarkers();
    public void openParkingTraffic(String trafficId);

    public final class Delegate {
        /**
         * Forwards the bundle to onRestoreState, inherited from BaseActivityUtils.
         */
        public static void restoreState(AroundMeView aroundMeView, Bundle bundle) {
            aroundMeView.onRestoreState(bundle);
        }
    }
}
