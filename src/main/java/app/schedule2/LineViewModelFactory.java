/*
 * Builds a SchedulePresenter for the line map, passing the view, listener, traffic view model and
 * five use cases straight to its constructor in the same order; the factory holds no state, so
 * each call yields a new presenter.
 */
package app.schedule2;

import app.map.station.GetStationsGroupedByDirectionUseCase;
import app.map.usecase.GetMapLineUseCase;
import app.traffic3.GetTrafficsUseCase;
import app.traffic3.TrafficSortUseCase;
import usecase.map.SearchVehiclesByLineUseCase;
import viewmodel.TrafficViewModel;

public final class LineViewModelFactory {

    public static SchedulePresenter createLineViewModel(LineMapView mapView, LineMapListener mapListener, GetMapLineUseCase getMapLineUseCase, GetStationsGroupedByDirectionUseCase getStationsGroupedByDirectionUseCase, TrafficViewModel trafficViewModel, GetTrafficsUseCase getTrafficsUseCase, TrafficSortUseCase trafficSortUseCase, SearchVehiclesByLineUseCase searchVehiclesByLineUseCase) {
        return new SchedulePresenter(mapView, mapListener, getMapLineUseCase, getStationsGroupedByDirectionUseCase, trafficViewModel, getTrafficsUseCase, trafficSortUseCase, searchVehiclesByLineUseCase);
    }
}
