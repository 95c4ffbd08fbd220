/*
 * Passes the search and traffic views, the segment filter, both view models, the subscribe and
 * unsubscribe use cases and the two history use cases straight to the TrafficSearchPresenter
 * constructor, in the same order they arrive.
 */
package app.search;

import segment.search.SegmentSearchFilter;
import app.history.AddHistoryUseCase;
import app.history.HistorySegmentsUseCase;
import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;
import viewmodel.SegmentViewModel;
import viewmodel.TrafficViewModel;

/**
 * Creates the traffic search presenter from its dependencies.
 */
public final class TrafficPresenterFactory {
  public static TrafficSearchPresenter newTrafficPresenter(
      SearchResultView searchView,
      TrafficView trafficView,

      SegmentSearchFilter segmentFilter,

      SegmentViewModel segmentModel,
      TrafficViewModel trafficModel,

      SubscribeToSegmentUseCase subscribeToSegmentUseCase,
      UnsubscribeFromSegmentUseCase unsubscribeFromSegmentUseCase,

      AddHistoryUseCase addHistoryUseCase,
      HistorySegmentsUseCase historySegmentsUseCase
  ) {
    // Each call creates a new presenter; no instance is cached or shared between calls.
    return new TrafficSearchPresenter(
        searchView,
        trafficView,
        segmentFilter,
        segmentModel,
        trafficModel,
        subscribeToSegmentUseCase,
        unsubscribeFromSegmentUseCase,
        addHistoryUseCase,
        historySegmentsUseCase
    );
  }
}
