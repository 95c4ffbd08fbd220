/*
 * Static setters that assign collaborators straight to SegmentsFragment fields, whose names differ
 * from the setters: setPresenter fills trafficSettings, setSegmentView fills presenter, and
 * setSegmentSelector fills trafficSingleton.
 */
package app.traffic.segments;

import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment;

import viewmodel.SegmentViewModel;
import viewmodel.TrafficViewModel;

public final class SegmentsFragmentBinder {
    public static void setPresenter(
            SegmentsFragment instance,
            SegmentViewModel presenter
    ) {

        instance.trafficSettings = presenter;
    }

    public static void setSegmentView(
            SegmentsFragment instance,
            SegmentView segmentView
    ) {

        instance.presenter = segmentView;
    }

    public static void setSegmentSelector(
            SegmentsFragment instance,
            TrafficViewModel segmentSelector
    ) {

        instance.trafficSingleton = segmentSelector;
    }
}
