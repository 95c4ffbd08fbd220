package app.traffic.segments;

import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;

import app.di3.e_2;

import viewmodel.SegmentViewModel;

public final class SegmentsPresenterFactory implements e_2 {
    /**
     * Builds a new SegmentPresenter on every call and passes the arguments in the same order, so
     * this signature must change together with the constructor's.
     */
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
