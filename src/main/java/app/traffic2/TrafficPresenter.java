/*
 * Route-aware presenter contract whose one method opens a traffic item for a line from the
 * traffics-for-line view.
 */
package app.traffic2;

import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import traffic.ui.BaseRouteView;

public interface TrafficPresenter extends BaseRouteView {
    void navigateToTraffic(TrafficsForLineView view, TrafficVo traffic, String lineId);
}
