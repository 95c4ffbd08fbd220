/*
 * Receives segments as lists grouped under String keys in a SortedMap, so keys iterate sorted.
 */
package app.traffic.segments;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import java.util.List;
import java.util.SortedMap;

import traffic.ui.BaseView;

public interface SegmentsByRouteListener extends BaseView {

    void showSegmentsByRoute(SortedMap<String, List<SegmentVo>> entry);
}
