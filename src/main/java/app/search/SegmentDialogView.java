package app.search;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import do_.l_2;

import qn.c0_2;

import traffic.ui.BaseActivityUtils;

/**
 * Dialog-side view that shows messages and asks to confirm a segment.
 */
public interface SegmentDialogView extends BaseActivityUtils {

    void showMessage(String message);
    void confirmSegment(SegmentVo segment, l_2<? super Boolean, c0_2> savePoint);
}
