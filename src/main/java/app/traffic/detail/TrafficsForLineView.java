/*
 * View contract for the traffics-for-line screen: it shows lines, a traffic or a segment, reports
 * load errors, and hides the loading state.
 */
package app.traffic.detail;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import java.util.List;

import traffic.ui.BaseView;

public interface TrafficsForLineView extends BaseView {
    void showLoadError();

    void hideLoading();

    void showLines(List<? extends LineVo> list);

    void showTraffic(TrafficVo trafficVo);

    void showSegment(SegmentVo segmentVo);
}
