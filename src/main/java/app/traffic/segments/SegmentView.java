/*
 * View contract over BaseActivityUtils for selecting a segment by index and toggling a SegmentVo
 * subscription, whose outcome arrives as two Booleans.
 */
package app.traffic.segments;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import traffic.ui.BaseActivityUtils;

public interface SegmentView extends BaseActivityUtils {
    void selectSegment(int index);

    void toggleSubscription(SegmentVo item, Function2<? super Boolean, ? super Boolean, Unit> callback);
}
