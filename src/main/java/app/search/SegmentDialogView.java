package app.search;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import traffic.ui.BaseActivityUtils;

/**
 * Dialog-side view that shows messages and asks to confirm a segment.
 */
public interface SegmentDialogView extends BaseActivityUtils {

    void showMessage(String message);
    void confirmSegment(SegmentVo segment, Function1<? super Boolean, Unit> savePoint);
}
