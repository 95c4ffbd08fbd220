/*
 * Each call builds a new TrafficListPresenter. It receives the line view, the sort use case, the
 * navigation presenter, the traffic and segment view models, and the subscribe and unsubscribe use
 * cases, passed on in that exact order.
 */
package app.traffic2;

import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;
import app.traffic3.TrafficSortUseCase;
import viewmodel.SegmentViewModel;
import viewmodel.TrafficViewModel;

public final class TrafficPresenterFactory {
    public static TrafficListPresenter create(
        TrafficsForLineView view,
        TrafficSortUseCase sortTrafficUseCase,
        TrafficPresenter presenter,
        TrafficViewModel trafficViewModel,
        SegmentViewModel segmentViewModel,
        SubscribeToSegmentUseCase subscribeToSegmentUseCase,
        UnsubscribeFromSegmentUseCase segmentUnsubscribeUseCase) {
        return new TrafficListPresenter(
            view,
            sortTrafficUseCase,
            presenter,
            trafficViewModel,
            segmentViewModel,
            subscribeToSegmentUseCase,
            segmentUnsubscribeUseCase
        );
    }
}
