/*
 * Navigation contract for the traffic-for-line view: opening a given line, or going back.
 */
package app.traffic.detail;

import com.dalsanex.rtm.domain.model.line.LineVo;

import traffic.ui.BaseRouteView;

public interface LineTrafficNavigator extends BaseRouteView {
    void navigateToLine(TrafficsForLineView view, LineVo line);

    void navigateBack(TrafficsForLineView view);
}
