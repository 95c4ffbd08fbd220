package app.lines.ui;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

/**
 * Route interface for opening a station from the lines-for-station screen.
 */
public interface StationDetailView extends BaseRouteView {

    /**
     * Default implementations for this interface.
     */
    final class StationDetailStateHelper {
        /**
         * Passes the owner to the BaseRouteView defaults, so implementers of this route do not
         * repeat that setup.
         */
        public static void bindState(StationDetailView view, BaseView owner) {
            BaseRouteView.DefaultImpls.showInterstitial(view, owner);
        }
    }

    /**
     * Opens the given station for the given line.
     */
    void onStationClicked(
            LinesForStationView view,
            StationCompleteVo station,
            LineVo currentLine,
            boolean switchingLine
    );
}
