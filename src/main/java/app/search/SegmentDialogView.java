package app.search;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import traffic.ui.BaseActivityUtils;

/**
 * Search-side contract that receives search queries and asks to confirm a segment.
 */
public interface SegmentDialogView extends BaseActivityUtils {

    void onSearchQueryChanged(String query);
    void confirmSegment(SegmentVo segment, Function1<? super Boolean, Unit> savePoint);
}
