package app.traffic.detail;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import do_.l_2;

import qn.c0_2;

import traffic.ui.BaseActivityUtils;

/**
 * View contract for the traffic detail screen, on top of the shared activity helpers.
 */
public interface TrafficDetailView extends BaseActivityUtils {
    void showLine(LineVo line);

    void hideContent();

    /**
     * The outcome for the segment comes back as a Boolean passed to function1, not as a return
     * value.
     */
    void confirmSegment(SegmentVo segment, l_2<? super Boolean, c0_2> function1);

    void showEmptyState();
}
