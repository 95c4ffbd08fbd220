/*
 * Contract for traffic item clicks and segment subscription toggling. The toggle takes a callback
 * that accepts a Boolean.
 */
package app.traffic2;

import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import traffic.ui.BaseActivityUtils;

public interface TrafficView extends BaseActivityUtils {
    void onTrafficClicked(TrafficVo traffic);

    void toggleSubscription(SegmentVo segment, Function1<? super Boolean, Unit> future);
}
