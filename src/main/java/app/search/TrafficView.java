/*
 * Receives a chosen segment, or a chosen traffic item with its query, along with the search
 * results view that produced it.
 */
package app.search;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import traffic.ui.BaseRouteView;

public interface TrafficView extends BaseRouteView {
    void onSegmentSelected(SearchResultView searchResultView, SegmentVo segment);
    void onTrafficSelected(SearchResultView searchResultView, TrafficVo traffic, String query);
}
