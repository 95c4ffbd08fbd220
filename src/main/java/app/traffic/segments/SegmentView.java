package app.traffic.segments;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import do_.p_2;

import qn.c0_2;

import traffic.ui.BaseActivityUtils;

public interface SegmentView extends BaseActivityUtils {
    void selectSegment(int index);

    /**
     * The callback takes two Booleans; swapping them still compiles, so keep their order.
     */
    void showSegmentDetail(SegmentVo item, p_2<? super Boolean, ? super Boolean, c0_2> callback);
}
