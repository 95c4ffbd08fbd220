package app.traffic.detail;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import traffic.ui.BaseActivityUtils;

/**
 * View contract for the traffic detail screen, on top of the shared activity helpers.
 */
public interface TrafficDetailView extends BaseActivityUtils {
    void showLine(LineVo line);

    void close();

    /**
     * The outcome for the segment comes back as a Boolean passed to onComplete, not as a return
     * value.
     */
    void updateSubscription(SegmentVo segment, Function1<? super Boolean, Unit> onComplete);

    void retryLoading();
}
