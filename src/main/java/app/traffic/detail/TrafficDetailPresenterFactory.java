/*
 * Builds a TrafficDetailPresenter from a line view, a navigator, traffic and segment view models,
 * and the use cases for sorted lines, traffic loading, segment subscribing and unsubscribing, and
 * push detail.
 */
package app.traffic.detail;


import app.line.GetSortedLines;

import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;

import app.traffic3.GetTrafficsUseCase;

import push.GetPushDetailUseCase;

import viewmodel.SegmentViewModel;
import viewmodel.TrafficViewModel;

public final class TrafficDetailPresenterFactory {

    /**
     * Each argument goes to the constructor in the order received, unchecked and unchanged, so any
     * change to TrafficDetailPresenter's constructor order must be mirrored here.
     */
    public static TrafficDetailPresenter create(TrafficsForLineView trafficsForLineView, GetSortedLines getSortedLines, TrafficViewModel trafficViewModel, SegmentViewModel segmentViewModel, GetTrafficsUseCase getTrafficsUseCase, LineTrafficNavigator lineTrafficNavigator, SubscribeToSegmentUseCase subscribeToSegmentUseCase, UnsubscribeFromSegmentUseCase unsubscribeFromSegmentUseCase, GetPushDetailUseCase getPushDetailUseCase) {
        return new TrafficDetailPresenter(trafficsForLineView, getSortedLines, trafficViewModel, segmentViewModel, getTrafficsUseCase, lineTrafficNavigator, subscribeToSegmentUseCase, unsubscribeFromSegmentUseCase, getPushDetailUseCase);
    }
}
