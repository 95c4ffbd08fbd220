/*
 * Builds a StationSchedulesPresenter from the station screen's views, an Android Context, the
 * traffic and map-layer view models, a step tracker and a set of station, line, passage and
 * vehicle use cases. The factory keeps no state, so each call returns a new presenter that owns
 * nothing shared with earlier ones.
 */
package app.navigation.station;

import android.content.Context;

import com.dalsanex.rtm.ui.schedules.station.StationSchedulesPresenter;
import com.dalsanex.rtm.ui.schedules.station.StationSchedulesView;

import app.counter.StepTracker;
import app.escalator.usecase.SearchValdalixFromPlaceUseCase;
import app.map.station.GetRelayStationsUseCase;
import app.map.station.GetStationsGroupedByDirectionUseCase;
import app.map.station.NearbyStationsUseCase;
import app.map.station.StationsByNameSortedUseCase;
import app.map.usecase.GetMapLineUseCase;
import app.map2.MapLayersViewModel;
import app.passage2.GetPassagesUseCase;
import app.segment.usecase.SubscribeToSegmentByLineRefUseCase;
import app.traffic3.TrafficSortUseCase;
import preference.usecase.PreferenceCounterUseCase;
import usecase.map.SearchVehiclesByLineUseCase;
import viewmodel.TrafficViewModel;

public final class StationComponentFactory {
    /**
     * Arguments go to the constructor positionally, in declared order, with no null checks, so a
     * null reaches the presenter as is. Some parameter names don't match their types:
     * searchNearbyStationUseCase is a StationsByNameSortedUseCase and
     * searchAdjacentStationsUseCase is a NearbyStationsUseCase, so wire by type.
     */
    public static StationSchedulesPresenter createStationComponent(StationSchedulesView scheduleView, Context context, StationView stationView, TrafficViewModel trafficViewModel, StepTracker stepTracker, GetStationsGroupedByDirectionUseCase getSchedulesUseCase, GetMapLineUseCase getMapLineUseCase, GetPassagesUseCase getPassagesUseCase, TrafficSortUseCase trafficSortUseCase, SearchVehiclesByLineUseCase searchVehiclesByLineUseCase, PreferenceCounterUseCase preferenceCounterUseCase, SubscribeToSegmentByLineRefUseCase subscribeToSegmentByLineRefUseCase, StationsByNameSortedUseCase searchNearbyStationUseCase, NearbyStationsUseCase searchAdjacentStationsUseCase, SearchValdalixFromPlaceUseCase searchValdalixFromPlaceUseCase, GetRelayStationsUseCase searchRelayStationUseCase, MapLayersViewModel mapLayersViewModel) {
        return new StationSchedulesPresenter(scheduleView, context, stationView, trafficViewModel, stepTracker, getSchedulesUseCase, getMapLineUseCase, getPassagesUseCase, trafficSortUseCase, searchVehiclesByLineUseCase, preferenceCounterUseCase, subscribeToSegmentByLineRefUseCase, searchNearbyStationUseCase, searchAdjacentStationsUseCase, searchValdalixFromPlaceUseCase, searchRelayStationUseCase, mapLayersViewModel);
    }
}
