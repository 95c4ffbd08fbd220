/*
 * Navigation contract for the stations screen: one call opens the Valdalix screen for a ui, line
 * and station, and NavigatorDelegate.attach forwards a view to BaseRouteView's default
 * showInterstitial.
 */
package app.escalator.stations;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface ValdalixStationsNavigator extends BaseRouteView {
    void navigateToValdalix(ValdalixStationsUi ui, LineVo line,StationCompleteVo station);

    public final class NavigatorDelegate {
        public static void attach(ValdalixStationsNavigator instance, BaseView view) {
            BaseRouteView.DefaultImpls.showInterstitial(instance,view);
        }
    }
}
