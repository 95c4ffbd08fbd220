/*
 * Builds a TrafficHomePresenter from three use cases, two view models, the tab view and the
 * presenter view action. The single static create method passes all seven arguments to the
 * TrafficHomePresenter constructor in the same order it takes them. It adds no checks or defaults,
 * so any null argument reaches the constructor unchanged, and each call returns a new presenter.
 */
package app.traffic.home;

import app.segment.usecase.SegmentsByCategoryUseCase;
import app.segment.usecase.TabNumberTrafficUseCase;
import app.traffic3.GetTrafficsUseCase;
import app.viewstate.VisibilityViewModel;
import viewmodel.SegmentViewModel;

public final class TrafficPresenterFactory {

    public static TrafficHomePresenter create(SegmentsByCategoryUseCase segmentsByCategoryUseCase,
                                              TabNumberTrafficUseCase tabNumberTrafficUseCase,
                                              SegmentViewModel segmentViewModel,
                                              GetTrafficsUseCase getTrafficsUseCase,
                                              VisibilityViewModel visibilityViewModel,
                                              TrafficTabsView trafficTabsView,
                                              PresenterViewPairAction presenterViewPairAction) {
        return new TrafficHomePresenter(segmentsByCategoryUseCase,
        tabNumberTrafficUseCase,
        segmentViewModel, getTrafficsUseCase, visibilityViewModel,
        trafficTabsView,
                presenterViewPairAction);
    }
}
