package app.schedule2;

import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import traffic.ui.BaseActivityUtils;

/**
 * Contract for the station traffic screen. navigateUp leaves the line page.
 */
public interface StationTrafficView extends BaseActivityUtils {

    void showTraffic(TrafficVo traffic);

    void showStation(StationCompleteVo stationCompleteVo);

    void onRoutesDrawn();

    void selectDirection(int direction);

    void navigateUp();

    /** The line page came back on screen: its line is loaded again. */
    void onResume();

    final class StationTrafficViewHelper {
        /**
         * Delegates to BaseFragmentViewHelper and adds no logic of its own.
         */
        public static void detachView(StationTrafficView stationTrafficView) {
            BaseFragmentViewHelper.detachView(stationTrafficView);
        }
    }
}
