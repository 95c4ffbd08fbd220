/*
 * View contract for one line's traffic screen: set the title from the line name, show one segment,
 * and show the line's traffic list.
 */
package app.traffic2;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import java.util.List;

import traffic.ui.BaseView;

public interface TrafficsForLineView extends BaseView {
    void setTitle(String lineName);

    void showSegment(SegmentVo segment);

    void showTraffics(List<TrafficVo> trafficVo);
}
