/*
 * Builds a new SegmentPresenter on each call, passing the route listener, the subscribe and
 * unsubscribe use cases, the event listener and the view model to its constructor in that order.
 */
package app.traffic.segments;

import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;


import viewmodel.SegmentViewModel;

public final class SegmentsPresenterFactory {
    public static SegmentPresenter create(
            SegmentsByRouteListener listener,
            SubscribeToSegmentUseCase subscribeUseCase,
            UnsubscribeFromSegmentUseCase unsubscribeUseCase,
            SegmentEventListener eventListener,
            SegmentViewModel segmentInteractor
    ) {

        return new SegmentPresenter(listener, subscribeUseCase,
                unsubscribeUseCase, eventListener, segmentInteractor);
    }
}
